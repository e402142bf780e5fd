/*
 * Looks up the layout view of a floating window registered under a fixed tag, and builds and shows
 * floating windows from a context and a fresh FloatConfig. FloatCreator.show validates its inputs
 * and replaces a null tag with a default. It builds a FloatHolder and FloatWindow only when the
 * tag is not yet in FloatManager.holderMap, and it either shows the window at once or defers it to
 * the activity's content view. onPermissionResult routes a permission answer to show or to fail.
 */
package floatview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.concurrent.ConcurrentHashMap;

import enums.ShowPattern;
import manager.FloatManager;
import manager.FloatHolder;
import manager.FloatWindow;

import permission.PermissionListener;

import preconditions.FloatPreconditions;

import task.ShowFloatTask;

/**
 * The static method FloatViewFinder.getFloatView() can be called within any module.
 * */
public final class FloatViewFinder {
    public final static View getFloatView(){
        // Each null along the chain yields null: no holder registered under "test", or a holder
        // without a config, both return null instead of throwing.
        FloatHolder holder = FloatManager.INSTANCE.getHolder("test");
        FloatConfig config = holder==null?null:holder.config;
        return config!=null?config.getLayoutView():null;
    }
    public final static class FloatCreator implements PermissionListener{
        public final Context context;
        public final FloatConfig config;

        public final void show(){
            FloatPreconditions.checkParameterNotNull(context, "context");
            FloatPreconditions.checkParameterNotNull(config, "config");
            String floatTag = config.getFloatTag();
            // A null tag becomes "default", so creators that never set a tag all look up the same
            // map key.
            config.setFloatTag(floatTag == null ? "default" : floatTag);
            ConcurrentHashMap<String, FloatHolder> holderMap = FloatManager.holderMap;
            String tag = config.getFloatTag();
            FloatPreconditions.checkNotNull(tag);
            // A tag already present in holderMap is left alone; a new holder and window are built
            // only for an unseen tag.
            if (!holderMap.containsKey(tag)) {
                FloatHolder holder = new FloatHolder(context, config);
                FloatWindow floatWindow = new FloatWindow(config, holder);
                // Activity-bound windows without a window token need the activity's view tree, so
                // they are deferred to the content view's message queue. Any other pattern, or a
                // holder that already has a token, creates the holder immediately and hands the
                // result to floatWindow.onResult.
                if (holder.config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY
                        && holder.getToken() == null) {
                    Activity activity = holder.getActivity();
                    if (activity != null) {
                        View view = activity.findViewById(android.R.id.content);
                        if (view != null) {
                            // wait for the content view before showing the window
                            view.post(new ShowFloatTask(floatWindow, holder, 5));
                            // Returning here leaves the showing to ShowFloatTask; nothing is shown
                            // within this call.
                            return;
                        }
                    }
                    // Reached only when the activity or its content view is null; the window is
                    // neither created nor shown on this path.
                    holder.config.getCallbacks();
                    holder.config.getFloatCallbacks();
                } else {
                    floatWindow.onResult(holder.create());
                }
            } else {
                config.getCallbacks();
                config.getFloatCallbacks();
                FloatPreconditions.checkParameterNotNull("Tag exception. You need to set different EasyFloat tag.", "msg");
            }
        }

        /**
         * Throws only for the three message texts listed in the switch. Any other message,
         * including the no-permission text sent by onPermissionResult, reaches the default branch
         * and returns normally.
         */
        public final void fail(String msg){
            config.getCallbacks();
            config.getFloatCallbacks();
            FloatPreconditions.checkParameterNotNull(msg.toString(), "msg");
            switch (msg) {
                case "Context exception. Activity float need to pass in a activity context.":
                case "No layout exception. You need to set up the layout file.":
                case "Uninitialized exception. You need to initialize in the application.":
                    throw sneakyThrow(new Exception(msg));
                default:
                    break;
            }
        }

        /**
         * Each creator gets its own empty FloatConfig, which can be filled through the public
         * config field before show runs.
         */
        public FloatCreator(Context context) {
            this.context = context;
            this.config = new FloatConfig();
        }

        @Override
        public final void onPermissionResult(boolean granted) {
            if (granted) {
                show();
            } else {
                fail("No permission exception. You need to turn on overlay permissions.");
            }
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original checked Exception propagates
            // as is. The RuntimeException return type lets callers write throw sneakyThrow(...),
            // so the compiler treats that branch as ending.
            throw (T) thrown;
        }
    }
}
