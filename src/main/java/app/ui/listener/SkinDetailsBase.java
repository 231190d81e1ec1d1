package app.ui.listener;

/**
 * What the skin details screen hands to its receivers; SkinDetailsHelper carries the activity.
 */
public interface SkinDetailsBase {
}
