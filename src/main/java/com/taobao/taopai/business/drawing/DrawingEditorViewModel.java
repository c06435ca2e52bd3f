/*
 * Adapts a DrawingEditorModel for data binding. It re-raises the model's property 38, keeps one
 * DrawingViewModel per drawing in the same order as the model's list, and turns UI actions into
 * model calls followed by change notifications. The list callback keeps the wrappers aligned on
 * inserts and removals and renumbers them, so each index still points at its drawing. Editing runs
 * through onActionEditText, then onActionCommit or onActionCancel, and property 39 is raised at
 * each step.
 */
package com.taobao.taopai.business.drawing;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableList;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import unnamed.Drawing;

public class DrawingEditorViewModel extends BaseObservable {
	private final DrawingEditorModel model;
	private final ArrayList<DrawingViewModel> drawingViewModelList = new ArrayList<>();
	private DrawingViewModel mutableDrawingViewModel;
	
	public DrawingEditorViewModel(DrawingEditorModel model) {
		this.model = model;
		model.addOnPropertyChangedCallback(onPropertyChanged);
		final ObservableList<Drawing> drawings = model.getDrawingList();
		drawings.addOnListChangedCallback(onDrawingListChanged);
		// Replays the existing drawings as an insertion at 0, so wrappers exist for drawings the
		// model loaded in its constructor.
		onDrawingListChanged.onItemRangeInserted(drawings, 0 , drawings.size());
	}
	
	public DrawingEditorModel getModel() {
		return model;
	}

	public ObservableList<Drawing> getDrawingList() {
		return model.getDrawingList();
	}

	public List<DrawingViewModel> getDrawingViewModelList() {
		return drawingViewModelList;
	}

	@Bindable
	public boolean isActive() {
		return null != model.getActiveDrawing();
	}

	@Bindable
	public Drawing getActiveDrawing() {
		return model.getActiveDrawing();
	}

	@Bindable({"mutableDrawing"})
	public boolean isEditing(){
		return null != model.getMutableDrawing();
	}
	
	@Bindable
	public Void getActiveDrawingPosition() {
		return null;
	}

	@Bindable
	public Rect getSafeRect() {
		return model.getSafeRect();
	}

	private Observable.OnPropertyChangedCallback onPropertyChanged = new Observable.OnPropertyChangedCallback() {
		@Override
        public void onPropertyChanged(Observable sender, int propertyId) {
			// Only property 38 is forwarded; the model raises no other ids.
			switch (propertyId) {
			case 38:
				notifyPropertyChanged(38);
				break;
			}
		}
    };

	public void onMove(float offsetX,float offsetY) {
		boolean offset = this.model.offsetActiveDrawingBy(offsetX,offsetY);
		if (offset) {
			// Property 37 is raised only when the model reports that the drawing really moved, so
			// a move clamped to the same spot stays silent.
			notifyPropertyChanged(37);
		}
	}

	public void onActionDelete() {
		model.removeActiveDrawing();
	}

	@Bindable
	public DrawingViewModel getMutableDrawing() {
		return mutableDrawingViewModel;
	}

	public void onActionClearActive() {
		model.clearActiveDrawing();
	}

	public void onActionEditText() {
		model.startEditing();
		final Drawing mutable = model.getMutableDrawing();
		if(mutable!=null){
			// Index -1 makes the wrapper resolve to the model's mutable drawing rather than to a
			// list entry.
			mutableDrawingViewModel = new DrawingViewModel(model,-1);
		}else{
			mutableDrawingViewModel = null;
		}
		notifyPropertyChanged(39);
	}

	public void onActionCommit() {
		mutableDrawingViewModel = null;
		model.commitEditing();
		notifyPropertyChanged(39);
		// Property 38 is raised too, because the commit replaced the active drawing object in the
		// model.
		notifyPropertyChanged(38);
	}
	
	public void onActionCancel() {
		mutableDrawingViewModel = null;
		model.cancelEditing();
		notifyPropertyChanged(39);
	}

	private final ObservableList.OnListChangedCallback<ObservableList<Drawing>> onDrawingListChanged = new ObservableList.OnListChangedCallback<ObservableList<Drawing>>() {
		// Change and move events need no work, because wrappers read the list by index. This
		// covers the set call that commitEditing makes.
		@Override
		public void onChanged(ObservableList<Drawing> list) {
		}

		@Override
		public void onItemRangeChanged(ObservableList<Drawing> list, int index,
				int count) {
		}

		@Override
		public void onItemRangeInserted(ObservableList<Drawing> list, int start, int count) {
			// Example: wrappers [A0, B1] with one drawing inserted at 1 give [A0, new1, B1]. The
			// second loop then sets B's index to 2.
			for(int idx = start ;idx < start + count ; idx++){
				DrawingViewModel drawingViewModel = new DrawingViewModel(model,idx);
				drawingViewModelList.add(idx,drawingViewModel);
			}
			// re-number the view models that follow the inserted range
			for (int idx = start + count ; idx < drawingViewModelList.size() ; idx++){
				drawingViewModelList.get(idx).setIndex(idx);
			}
		}

		@Override
		public void onItemRangeMoved(ObservableList<Drawing> list, int fromPosition,
				int itemCount, int toPosition) {
		}

		@Override
		public void onItemRangeRemoved(ObservableList<Drawing> list, int start, int count) {
			// Removes from the back so that earlier removals do not shift the positions still to
			// be removed. After that, every remaining wrapper is renumbered.
			for(int idx = start + count - 1 ; idx >= start ; idx-- ){
				drawingViewModelList.remove(idx);
			}
			// re-number the remaining view models after removal
			int size = drawingViewModelList.size();
			for (int idx = 0 ; idx < size ; idx++){
				drawingViewModelList.get(idx).setIndex(idx);
			}
		}
	};
}
