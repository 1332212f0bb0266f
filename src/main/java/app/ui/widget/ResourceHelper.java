package app.ui.widget;

/**
 * Looks up the app's resource ids by name; 0 when there is none.
 */
public class ResourceHelper
{
    public static int getLayoutId(String name)
    {
        return getId(name, "layout");
    }

    public static int getViewId(String name)
    {
        return getId(name, "id");
    }

    private static int getId(String name, String type)
    {
        // Resolves against the package of the context ToastUtils holds, so that context must be
        // set first.
        return ToastUtils.getResources().getIdentifier(name, type, ToastUtils.getPackageName());
    }
}
