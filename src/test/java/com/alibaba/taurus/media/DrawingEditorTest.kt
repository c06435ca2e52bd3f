/*
 * Builds a drawing editor model over a 1080 by 1920 project and wraps it in a view model whose
 * property changes are recorded. It then adds, drags and deletes one template drawing, checking
 * the position, the lists and the active drawing.
 */
package com.alibaba.taurus.media

import android.databinding.Observable
import android.graphics.Rect
import com.taobao.taopai.business.drawing.DrawingEditorModel_Factory
import com.taobao.taopai.business.drawing.DrawingEditorViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Composition
import unnamed.ProjectDocument

/** A drawing added from a template is centred, moved inside the safe rect and deleted. */
@RunWith(RobolectricTestRunner::class)
class DrawingEditorTest {

    @Test
    fun drawingIsCentredMovedWithinSafeRectAndDeleted() {
        val composition = Composition(ProjectDocument(1080, 1920))
        val model = DrawingEditorModel_Factory.newInstance(RuntimeEnvironment.getApplication(), "stickers", composition)
        // The canvas is the project scaled down: 1080 × 2/3 = 720 and 1920 × 2/3 = 1280.
        assertEquals(720, model.canvasWidth)
        assertEquals(1280, model.canvasHeight)
        val viewModel = DrawingEditorViewModel(model)
        val changed = ArrayList<Int>()
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                changed.add(propertyId)
            }
        })

        model.addTemplateByString("{\"width\": 200, \"height\": 100, \"text\": \"hi\"}", "n")
        val drawing = model.activeDrawing!!
        // The 200 by 100 template is centred: (720 − 200) / 2 = 260 and (1280 − 100) / 2 = 590.
        assertEquals(260f, drawing.x)
        assertEquals(590f, drawing.y)
        assertEquals(1, viewModel.drawingViewModelList.size)
        assertArrayEquals(arrayOf("n"), model.nameList)

        model.setSafeRect(Rect(0, 0, 720, 1280))
        viewModel.onMove(1000f, 0f)
        // A drag of 1000 to the right is clamped by the full-canvas safe rect: the right edge may
        // reach 720, so x stops at 720 − 200 = 520.
        assertEquals(520f, drawing.x)
        assertTrue(changed.contains(37))

        // Delete acts on the active drawing; afterwards the active drawing is cleared and both
        // lists are empty.
        viewModel.onActionDelete()
        assertTrue(model.drawingList.isEmpty())
        assertNull(model.activeDrawing)
        assertEquals(0, viewModel.drawingViewModelList.size)
    }
}
