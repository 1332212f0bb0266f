/*
 * Collects drawable resource IDs for view states and turns them into a StateListDrawable. Callers
 * set the public ID fields and then call buildStateListDrawable; an ID of 0 leaves its state out.
 * The normal drawable is mandatory: if DrawableResources returns null for it, nothing is built and
 * null is returned. States are added in a fixed order with the normal drawable last as a wildcard,
 * because a StateListDrawable picks the first entry that matches the view's current state.
 */
package app.ui.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class StateListDrawableSpec
{

    /** The normal state. Drawable ID is required. */
    public int normalDrawableId;
    /** The pressed state. */
    public int pressedDrawableId;
    /** The disabled state. */
    public int disabledDrawableId;
    /** The selected state. */
    public int selectedDrawableId;
    /** The focused state. */
    public int focusedDrawableId;

    /** The activated state. */
    public int activatedDrawableId;
    /** The can-accept-drop state. */
    public int dragCanAcceptDrawableId;
    /** The drag hovered state. */
    public int dragHoveredDrawableId;
    /** The hovered state. */
    public int hoveredDrawableId;

    /** The window focused state. */
    public int windowFocusedDrawableId;

    public StateListDrawable buildStateListDrawable()
    {
        StateListDrawable stateDrawable;
        Drawable normalDrawable = DrawableResources.getDrawable(normalDrawableId);
        if (normalDrawable == null)
        {
            stateDrawable = null;
        }
        else
        {
            stateDrawable = new StateListDrawable();
            // The disabled entry is added first, so a disabled view shows it even when it is also
            // selected or focused.
            if (disabledDrawableId != 0)
            {
                stateDrawable.addState(new int[]{-android.R.attr.state_enabled},
                    DrawableResources.getDrawable(disabledDrawableId));
            }
            if (pressedDrawableId != 0)
            {
                // The pressed, drag and hover entries also require window focus. Without focus
                // they fall through to later entries such as selected or focused.
                stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused},
                    DrawableResources.getDrawable(pressedDrawableId));
            }
            if (dragCanAcceptDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_drag_can_accept, android.R.attr.state_window_focused},
                    DrawableResources.getDrawable(dragCanAcceptDrawableId));
            }
            if (dragHoveredDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_drag_hovered, android.R.attr.state_window_focused},
                    DrawableResources.getDrawable(dragHoveredDrawableId));
            }
            if (hoveredDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_hovered, android.R.attr.state_window_focused},
                    DrawableResources.getDrawable(hoveredDrawableId));
            }
            if (selectedDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_selected},
                    DrawableResources.getDrawable(selectedDrawableId));
            }
            if (focusedDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_focused},
                    DrawableResources.getDrawable(focusedDrawableId));
            }
            if (activatedDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_activated},
                    DrawableResources.getDrawable(activatedDrawableId));
            }
            // Because it sits near the end, this entry matches only when no earlier entry did.
            if (windowFocusedDrawableId != 0)
            {
                stateDrawable.addState(new int[]{android.R.attr.state_window_focused},
                    DrawableResources.getDrawable(windowFocusedDrawableId));
            }

            // WILD_CARD matches every state set, so any entry added after it would never be
            // chosen.
            stateDrawable.addState(StateSet.WILD_CARD, normalDrawable);
        }


        return stateDrawable;
    }
}
