/*
 * Keeps a bounded undo and redo history of IntValue entries, newest first in each list. push
 * records an entry and clears redo; undo and redo each move the newest entry, plus every entry
 * directly behind it with the same value, to the other list and return that group. outline only
 * holds what update was given.
 */
package unnamed;

import java.util.LinkedList;
import java.util.ListIterator;

public class FillState {

    /**
     * Front is the newest entry; after each push it holds at most limit entries.
     */
    public final LinkedList<IntValue> undoStack;
    public final LinkedList<IntValue> redoStack;

    // === Properties ====================================================
    public int limit;
    /** The outline colour chosen on the enhance screen, or null for the file's own. */
    public ArtworkRecord outline;

    // === Constructor and helper methods ====================================================

    public FillState(int limit) {
        this.limit = limit;
        this.undoStack = new LinkedList<>();
        this.redoStack = new LinkedList<>();
    }

    public void update(ArtworkRecord outline) {
        this.outline = outline;
    }

    public boolean hasRedo() {
        return !redoStack.isEmpty();
    }

    public boolean hasUndo() {
        return !undoStack.isEmpty();
    }

    /**
     * Returns null with nothing to redo. Taken entries are pushed onto the undo stack in the order
     * taken, so an undo followed by a redo restores the original undo order.
     */
    public LinkedList<IntValue> redo() {
        IntValue lastColorValue = redoStack.pollFirst();
        if (lastColorValue == null) return null;

        LinkedList<IntValue> clorsIndexesForUndo = new LinkedList<>();
        clorsIndexesForUndo.push(lastColorValue);
        undoStack.push(lastColorValue);

        int lastColorIndex = lastColorValue.value;
        for (ListIterator<IntValue> undoValues = redoStack.listIterator(); undoValues.hasNext(); ) {
            IntValue value = undoValues.next();
            if (lastColorIndex != value.value) {
                break;
            }
            undoValues.remove();
            clorsIndexesForUndo.push(value);
            undoStack.push(value);
        }
        return clorsIndexesForUndo;
    }

    /**
     * With undoStack 5a, 5b, 3 (front first), 5a and 5b move and 3 stays; redoStack and the
     * returned list become 5b, 5a. Returns null when empty.
     */
    public LinkedList<IntValue> undo() {
        IntValue lastColorIndex = undoStack.pollFirst();
        if (lastColorIndex == null) return null;

        final LinkedList<IntValue> clorsIndexesForUndo = new LinkedList<>();
        clorsIndexesForUndo.push(lastColorIndex);
        redoStack.push(lastColorIndex);

        int colorIndex = lastColorIndex.value;
        for (ListIterator<IntValue> redoValues = undoStack.listIterator(); redoValues.hasNext(); ) {
            IntValue value = redoValues.next();
            if (colorIndex != value.value) {
                break;
            }
            redoValues.remove();
            clorsIndexesForUndo.push(value);
            redoStack.push(value);
        }

        return clorsIndexesForUndo;
    }

    /**
     * Any new entry ends the redo history. Past limit the oldest entry is dropped, so with limit 0
     * the entry just pushed is removed again.
     */
    public void push(IntValue colorIndex) {
        if (redoStack.size() > 0) {
            redoStack.clear();
        }
        undoStack.push(colorIndex);
        if (this.undoStack.size() > limit) {
            this.undoStack.pollLast();
        }
    }
}
