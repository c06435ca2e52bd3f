/*
 * Builds a Drawing node in the given document from template JSON, read from a string or from a
 * whole asset file. serialize writes all five keys back, so its output can be fed to createDrawing
 * again.
 */
package unnamed;

import android.content.res.AssetManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drawing templates as JSON: {"width": w, "height": h, "text": t} (x and y when serialized).
 */
public final class DrawingTemplates {
    private DrawingTemplates() {
    }

    public static Drawing createDrawing(ProjectDocument document, String template) throws JSONException {
        JSONObject json = new JSONObject(template);
        Drawing drawing = document.createNode(Drawing.class);
        // width and height are required, because getDouble throws JSONException when either is
        // missing. x, y and text have defaults, so {"width":100,"height":40} gives x 0, y 0 and
        // empty text.
        drawing.setFloatProperty(Drawing.PROPERTY_WIDTH, (float) json.getDouble("width"));
        drawing.setFloatProperty(Drawing.PROPERTY_HEIGHT, (float) json.getDouble("height"));
        drawing.setFloatProperty(Drawing.PROPERTY_X, (float) json.optDouble("x", 0));
        drawing.setFloatProperty(Drawing.PROPERTY_Y, (float) json.optDouble("y", 0));
        drawing.setObjectProperty(Drawing.PROPERTY_TEXT, json.optString("text", ""));
        return drawing;
    }

    public static Drawing createDrawing(ProjectDocument document, AssetManager assets, String fileName)
            throws IOException, JSONException {
        // The stream is closed even if reading or parsing fails.
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Decoding only after the whole file is read keeps intact any multi-byte character
            // split across two buffers.
            return createDrawing(document, out.toString("UTF-8"));
        }
    }

    public static String serialize(Drawing drawing) {
        try {
            return new JSONObject()
                    .put("width", drawing.getWidth())
                    .put("height", drawing.getHeight())
                    .put("x", drawing.getX())
                    .put("y", drawing.getY())
                    .put("text", drawing.getText())
                    .toString();
        } catch (JSONException e) {
            // put throws for NaN or infinite numbers, and that surfaces here as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
