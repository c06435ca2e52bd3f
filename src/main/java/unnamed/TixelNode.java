package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a project document: a parent, ordered children and properties by numeric id
 * (e.g. 6/7 position, 15 duration, 25 a track's name).
 */
public class TixelNode {
    private TixelNode parent;
    private final List<TixelNode> children = new ArrayList<>();
    private final Map<Integer, Float> floatProperties = new HashMap<>();
    private final Map<Integer, Object> objectProperties = new HashMap<>();

    public TixelNode getParentNode() {
        return parent;
    }

    public TixelNode getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public List<TixelNode> getChildNodes() {
        return new ArrayList<>(children);
    }

    public TixelNode appendChild(TixelNode child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        children.add(child);
        child.parent = this;
        return child;
    }

    public TixelNode removeChild(TixelNode child) {
        if (children.remove(child)) {
            child.parent = null;
        }
        return child;
    }

    /** Puts newChild where oldChild was; oldChild is detached. */
    public TixelNode replaceChild(TixelNode newChild, TixelNode oldChild) {
        int index = children.indexOf(oldChild);
        if (index < 0) {
            throw new IllegalArgumentException("not a child");
        }
        if (newChild.parent != null) {
            newChild.parent.removeChild(newChild);
            index = children.indexOf(oldChild);
        }
        children.set(index, newChild);
        newChild.parent = this;
        oldChild.parent = null;
        return oldChild;
    }

    /** A copy of this node's properties (and, when deep, of its subtree), not attached anywhere. */
    public TixelNode cloneNode(boolean deep) {
        TixelNode copy;
        try {
            copy = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.floatProperties.putAll(floatProperties);
        copy.objectProperties.putAll(objectProperties);
        if (deep) {
            for (TixelNode child : children) {
                copy.appendChild(child.cloneNode(true));
            }
        }
        return copy;
    }

    public void setFloatProperty(int id, float value) {
        floatProperties.put(id, value);
    }

    public float getFloatProperty(int id, float defaultValue) {
        Float value = floatProperties.get(id);
        return value == null ? defaultValue : value;
    }

    public void setObjectProperty(int id, Object value) {
        objectProperties.put(id, value);
    }

    public Object getObjectProperty(int id) {
        return objectProperties.get(id);
    }
}
