/*
 * Keeps an editable list of Drawing nodes that live under one named TrackGroup of a composition's
 * document, with each Drawing wrapped in its own DrawingTrack. The constructor finds or creates
 * that group, collects the drawings already in it, and sets the document view box to a canvas
 * whose shorter side is 720. Templates become new drawings, centred on the canvas and appended
 * both to the document tree and to the observable list. One index marks the active drawing.
 * startEditing clones it into mutableDrawing, which commitEditing swaps into the document and the
 * list, or cancelEditing drops.
 */
package com.taobao.taopai.business.drawing;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.math.MathUtils;

import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.tixel.dom.nle.Track;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.Composition;
import unnamed.Drawing;
import unnamed.DrawingDrawable;
import unnamed.DrawingTemplates;
import unnamed.ProjectDocument;
import unnamed.TixelNode;

public class DrawingEditorModel extends BaseObservable {
	/**
	 * Length that the shorter canvas side is scaled to; the longer side keeps the document's
	 * aspect ratio.
	 */
	static private final int DEFAULT_SHORT_SIZE = 720;
    private final Context context;
	private final Composition composition;
	private final TrackGroup subtree;
    /**
     * Filled in child order when loaded and in insertion order afterwards; activeDrawingIndex
     * indexes into this list.
     */
    private final ObservableArrayList<Drawing> drawings;
	private final int width, height;
	/**
	 * -1 means no drawing is active; getActiveDrawing then returns null.
	 */
	private int activeDrawingIndex = -1;
	/**
	 * Bounds that offsetActiveDrawingBy keeps the active drawing inside; all zero until
	 * setSafeRect is called.
	 */
	final private Rect safeRect = new Rect();
	/**
	 * Deep clone of the active drawing while an edit is in progress, null otherwise.
	 */
	private Drawing mutableDrawing;

	@Inject
	public DrawingEditorModel(Context context,String name,Composition composition) {
		this.context = context;
		this.composition = composition;
		final ProjectDocument document = composition.getDocument();

		// The cast expects whatever track carries this name to be a TrackGroup; any other track
		// type throws ClassCastException here.
		TrackGroup subtree = (TrackGroup)ProjectCompat.findTrackByName(document, name);
		if (null == subtree) {
			// A missing group is created with float property 15 set to infinity, the same value
			// added tracks get, and appended to the document element so a later lookup by the same
			// name finds it.
			subtree = document.createNode(TrackGroup.class);
			subtree.setName(name);
            subtree.setFloatProperty(15, Float.POSITIVE_INFINITY);
			document.getDocumentElement().appendChild(subtree);
		}
		this.subtree = subtree;

		drawings = new ObservableArrayList<>();

		// Only DrawingTrack children whose first child is a Drawing are loaded; any other child is
		// skipped.
		for (TixelNode child : subtree.getChildNodes()) {
			if (child instanceof DrawingTrack) {
				child = child.getFirstChild();
				if (child instanceof Drawing) {
					drawings.add((Drawing)child);
				}
			}
		}

		final TixelDocument tixelDocument = (TixelDocument)document;
		int documentWidth  = tixelDocument.getWidth();
		int documentHeight = tixelDocument.getHeight();

		// scale the canvas so that its shorter side is DEFAULT_SHORT_SIZE
		if (documentWidth < documentHeight) {
			// Portrait example: a 1080x1920 document gives width 720 and height 1920*720/1080 =
			// 1280. Integer division truncates, and a zero document side makes it throw
			// ArithmeticException.
			width  = DEFAULT_SHORT_SIZE;
			height = documentHeight*width/documentWidth;
		} else {
			// Landscape and square documents land here, so 1920x1080 gives height 720 and width
			// 1280.
			height = DEFAULT_SHORT_SIZE;
			width  = documentWidth*height/documentHeight;
		}

		// The view box becomes the scaled canvas, the same space in which addDrawingInstance
		// centres new drawings.
		tixelDocument.setViewBox(0,0,width,height);
	}

	/**
	 * Copies the values, so later changes to the caller's Rect have no effect here.
	 */
	public void setSafeRect(Rect rect) {
		safeRect.set(rect);
	}

	public int getCanvasWidth() {
		return width;
	}

	public int getCanvasHeight() {
		return height;
	}

	/**
	 * A random UUID becomes the track name, so each added template gets a distinct name.
	 */
	public void addTemplate(String fileName) throws Exception{
		addTemplateByPath(fileName,UUID.randomUUID().toString());
	}

	public void addTemplateByString(String templateString,String name) throws Exception{
		final ProjectDocument document = composition.getDocument();
		final Drawing instance = DrawingTemplates.createDrawing(document, templateString);
		addDrawingInstance(document, instance , name);
	}

	public void addTemplateByPath(String fileName,String name) throws Exception{
		final ProjectDocument document = composition.getDocument();
		final Drawing instance = DrawingTemplates.createDrawing(document, context.getAssets(),fileName);
		addDrawingInstance(document, instance , name);
	}

	private void addDrawingInstance(ProjectDocument document,Drawing instance,String name){
		// Centres the drawing on the canvas. For example, a 400x200 drawing on a 720x1280 canvas
		// gets x 160 and y 540.
		final float drawingX = (width  - instance.getWidth()) / 2;
		final float drawingY = (height - instance.getHeight())/ 2;
		// Float properties 6 and 7 are the same ids that offsetActiveDrawingBy later rewrites when
		// the drawing is moved.
		instance.setFloatProperty(6, drawingX);
		instance.setFloatProperty(7, drawingY);

		final DrawingTrack track = document.createNode(DrawingTrack.class);
		track.setFloatProperty(15, Float.POSITIVE_INFINITY);
		track.appendChild(instance);
		track.setObjectProperty(25, name);
		subtree.appendChild(track);

		// track the new drawing and make it the active one
		int newIndex = drawings.size();
		drawings.add(instance);
		// The new drawing becomes active, which raises property 38 for the view model.
		setActiveDrawingIndex(newIndex);
	}

	public ObservableList<Drawing> getDrawingList() {
		return drawings;
	}

	@Bindable
	public Drawing getActiveDrawing() {
		if (activeDrawingIndex < 0) {
			return null;
		}
		return drawings.get(activeDrawingIndex);
	}

	/**
	 * Property 38 is raised only when the index actually changes, so selecting the drawing that is
	 * already active emits nothing.
	 */
	public void setActiveDrawingIndex(int index) {
		if (activeDrawingIndex == index) {
			return;
		}
		activeDrawingIndex = index;
		notifyPropertyChanged(38);
	}

	void clearActiveDrawing() {
		setActiveDrawingIndex(-1);
		// Clearing the selection marks the composition modified with flag 1024, as removal does.
		composition.markModified(1024);
	}

	public boolean isActive(Drawing d) {
		return null != d && getActiveDrawing() == d;
	}

	/**
	 * Clamps the new position so the drawing stays inside safeRect. For example, with right edge
	 * 720, a 400-wide drawing at x 300 moved by +100 stops at x 320. Returns true only if the
	 * position changed.
	 */
	public boolean offsetActiveDrawingBy(float x,float y) {
		boolean offset = false;
		Drawing drawing = getActiveDrawing();
		if(drawing != null){
			float dx = drawing.getX();
			float dy = drawing.getY();
			float dw = drawing.getWidth();
			float dh = drawing.getHeight();
			float nx = MathUtils.clamp(dx + x,safeRect.left,safeRect.right - dw);
			float ny = MathUtils.clamp(dy + y,safeRect.top,safeRect.bottom - dh);
			if(dx != nx || dy != ny){
				drawing.setFloatProperty(6,nx);
				drawing.setFloatProperty(7,ny);
				offset = true;
			}
		}
		return offset;
	}

	/**
	 * Detaches the drawing from its parent track, then removes it from the list, which notifies
	 * the list callbacks, and only after that clears the active index.
	 */
	public void removeActiveDrawing() {
		int index = activeDrawingIndex;
		if (index<0) {
			return;
		}
		Drawing drawing = getActiveDrawing();
		drawing.getParentNode().removeChild(drawing);
		drawings.remove(index);

		setActiveDrawingIndex(-1);

		composition.markModified(1024);
	}

	public Drawing getMutableDrawing(){
		return mutableDrawing;
	}

	/**
	 * Deep-clones the active drawing. Without an active drawing this does nothing, and
	 * mutableDrawing keeps whatever it held before.
	 */
	public void startEditing() {
		final Drawing drawing = getActiveDrawing();
		if (null != drawing) {
			mutableDrawing = (Drawing) drawing.cloneNode(true);
		}
	}

	public void commitEditing() {
		Drawing drawing = getActiveDrawing();
		if(drawing != null){
			TixelNode track = drawing.getParentNode();
			// The clone takes the original's place both in its track and at the same list index.
			// The list's set call reports an item change to listeners.
			track.replaceChild(mutableDrawing,drawing);
			drawings.set(activeDrawingIndex,mutableDrawing);
		}
		mutableDrawing = null;
	}
	
	public void cancelEditing() {
		mutableDrawing = null;
	}

	/**
	 * Returns the internal Rect itself, so a caller's changes to it alter the clamping bounds.
	 */
	public Rect getSafeRect() {
		return safeRect;
	}

	/**
	 * One serialized string per drawing, in list order, parallel to getNameList and getPosterList.
	 */
	public String[] getSerializationList(){
		final ArrayList<String> list = new ArrayList<>();
		for(Drawing drawing:drawings){
			list.add(DrawingTemplates.serialize(drawing));
		}
		return list.toArray(new String[0]);
	}

	public String[] getNameList(){
		final ArrayList<String> list = new ArrayList<>();
		for(Drawing drawing:drawings){
			// Expects each drawing's parent to be a Track.
			Track track = (Track)drawing.getParentNode();
			list.add(track.getName());
		}
		return list.toArray(new String[0]);
	}

	/**
	 * Renders each drawing into its own ARGB_8888 bitmap, sized to the drawing with its size
	 * truncated to int. One Canvas and one drawable are reused by retargeting them for each
	 * drawing. A size that truncates to zero makes Bitmap.createBitmap throw.
	 */
	public Bitmap[] getPosterList(){
		final Canvas canvas = new Canvas();
		final DrawingDrawable drawable = Sessions.newDocumentDrawable();
		ArrayList<Bitmap> list = new ArrayList<>();
		for(Drawing drawing:drawings){
			int cw = (int)drawing.getWidth();
			int ch = (int)drawing.getHeight();
			Bitmap bitmap = Bitmap.createBitmap(cw,ch, Bitmap.Config.ARGB_8888);
			canvas.setBitmap(bitmap);
			drawable.setDrawing(drawing);
			drawable.setBounds(0,0,cw,ch);
			drawable.draw(canvas);
			list.add(bitmap);
		}
		return list.toArray(new Bitmap[0]);
	}
}
