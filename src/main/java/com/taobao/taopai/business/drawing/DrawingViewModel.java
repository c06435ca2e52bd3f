/*
 * Binds one list position of a DrawingEditorModel. getDrawing resolves the index against the model
 * on every call, and a click makes that position active. DrawingEditorViewModel renumbers the
 * wrapper through setIndex when the list shifts.
 */
package com.taobao.taopai.business.drawing;

import unnamed.Drawing;

public class DrawingViewModel {
	private int index = -1;
    private final DrawingEditorModel model;
    
    public DrawingViewModel(DrawingEditorModel model,int index){
    	this.model = model;
    	this.index = index;
	}
    
    // a negative index refers to the drawing being edited
    public Drawing getDrawing(){
		if(index < 0){
			return model.getMutableDrawing();
		}
		return model.getDrawingList().get(index);
	}
    
    public void onDrawingClick() {
		// On the edit wrapper, whose index is -1, a click clears the active drawing.
		model.setActiveDrawingIndex(index);
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
