/*
 * Finds the app's views by reading the window manager's root views through reflection and then
 * walking their trees. The static block picks the window manager class by platform level, and the
 * constructor picks the name of that class's static instance field; getRootViews needs both.
 * getAllViews joins the non-decor roots with the focused, most recently drawn decor view, and
 * findViews filters that set by type. When fullScreen is set, only views whose vertical midpoint
 * lies inside a band are kept.
 */
package com.sysabex.core.support;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WindowViews {

    private String windowManagerFieldName;
    private static Class<?> windowManagerClass;

    static {

        try {
            // API 17 and up keep roots in WindowManagerGlobal, and older levels keep them in
            // WindowManagerImpl. A missing class is rethrown, so loading this class fails.
            windowManagerClass = Class.forName(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "android.view.WindowManagerGlobal" : "android.view.WindowManagerImpl");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public WindowViews() {
        initWindowManagerField();
    }

    // Reads the root views held by the window manager through reflection
    public View[] getRootViews() {

        try {
            // mViews is a List on newer platforms and a View array on older ones, and both shapes
            // are handled below.
            Field views = windowManagerClass.getDeclaredField("mViews");
            Field fieldDefaultWindowManager = windowManagerClass.getDeclaredField(windowManagerFieldName);

            views.setAccessible(true);
            fieldDefaultWindowManager.setAccessible(true);

            // The instance field is static, so get takes null as the receiver.
            Object sDefaultWM = fieldDefaultWindowManager.get(null);
            Object rootViews = views.get(sDefaultWM);

            if (rootViews instanceof ArrayList) {
                // The list is copied so callers get an array in the list's order.
                ArrayList<View> list = (ArrayList<View>)rootViews;
                View[] result = new View[list.size()];

                for (int i = 0; i < result.length; i++) {
                    result[i] = list.get(i);
                }

                return result;
            } else {
                return (View[]) views.get(sDefaultWM);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any reflective failure is printed and yields null, which every caller here treats as
        // having no roots.
        return null;
    }


    public final View findFocusedView(View [] rootViews) {

        if (rootViews != null) {
            // ev has room for every root. Matches fill the front, and the remaining slots stay
            // null, which pickMostRecentlyDrawn skips.
            View[] ev = new View[rootViews.length];

            int i = 0;
            int ii=0;
            for (i = 0; i < rootViews.length; i++) {
                View e = rootViews[i];
                // Decor views are matched by class name, which ends in DecorView on every platform
                // level (PhoneWindow$DecorView up to API 23, DecorView after).
                if (e != null && e.getClass().getName().endsWith("DecorView")) {
                    ev[ii] = e;
                    ii++;
                }
            }

            return pickMostRecentlyDrawn(ev);
        } else {
            return null;
        }
    }

    public final View pickMostRecentlyDrawn(View[] views) {

        // Starting at 0 means a view needs a positive drawing time to be picked, so the result is
        // null when none qualifies. For example, shown, focused decors drawn at 1200 and 1500 give
        // the one at 1500; on a tie the earlier view stays.
        long mostRecentDrawingTime = 0;
        View mostRecentlyDrawnWindow = null;

        for (View view : views) {
            if(view != null && view.isShown() && view.hasWindowFocus()){
                long thisDrawingTime = view.getDrawingTime();

                if (thisDrawingTime > mostRecentDrawingTime) {
                    mostRecentDrawingTime = thisDrawingTime;
                    mostRecentlyDrawnWindow = view;
                }
            }
        }

        return mostRecentlyDrawnWindow;
    }

    private void initWindowManagerField() {
        // The chosen name must exist on windowManagerClass; otherwise getRootViews hits
        // NoSuchFieldException and returns null.
        if (Build.VERSION.SDK_INT >= 17) {
            this.windowManagerFieldName = "sDefaultWindowManager";
        } else if (Build.VERSION.SDK_INT >= 13) {
            this.windowManagerFieldName = "sWindowManager";
        } else {
            this.windowManagerFieldName = "mWindowManager";
        }
    }


    public <T extends View> ArrayList<T> findViews(Class<T> type, View parent, boolean fullScreen) {

        ArrayList<T> result = new ArrayList<T>();
        ArrayList<View> allViews = collectViews(parent, fullScreen);

        for (View item : allViews) {

            // isAssignableFrom also keeps subclasses, and result keeps the order of collectViews.
            if(item != null && type.isAssignableFrom(item.getClass())){
                result.add(type.cast(item));
            }
        }

        return result;
    }

    public ArrayList<View> collectViews(View parent, boolean fullScreen) {
        ArrayList<View> ev =  new ArrayList<View>();

        // A null parent means all windows, where children come before their root. A given parent
        // comes first instead and is kept even when fullScreen would reject it.
        if (parent == null) {
            return getAllViews(fullScreen);
        } else {
            ev.add(parent);

            if(parent instanceof ViewGroup){
                collectChildViews(ev, (ViewGroup)parent, fullScreen);
            }
        }

        return ev;
    }

    public ArrayList<View> getAllViews(boolean fullScreen) {

        View [] ev = getRootViews();

        ArrayList<View> result = new ArrayList<View>();

        // cleanedEv packs the non-decor roots at the front and pads the rest with null, which the
        // loop skips.
        View[] cleanedEv = filterOutDecorViews(ev);

        if(cleanedEv != null){
            // Root views that are not decor views come first
            for(int i = 0 ; i < cleanedEv.length ; i++){
                View v = cleanedEv[i];

                try {
                    // A root that is not a ViewGroup fails the cast, the exception is swallowed,
                    // and only the root itself is added.
                    collectChildViews(result, (ViewGroup)v, fullScreen);
                } catch (Exception e) {
                }

                if(v != null){
                    result.add(v);
                }
            }
        }

        if(ev != null && ev.length > 0){
            // Then the most recently drawn focused decor view
            View focusedWindow = findFocusedView(ev);

            try {
                collectChildViews(result, (ViewGroup)focusedWindow, fullScreen);
            } catch (Exception e) {
            }

            if(focusedWindow != null){
                result.add(focusedWindow);
            }
        }

        return result;
    }

    private void collectChildViews(ArrayList<View> result, ViewGroup parent, boolean fullScreen){

        if(parent != null){

            // This is a preorder walk, so each child is added before its descendants.
            for (int i = 0 ; i < parent.getChildCount() ; i++) {

                View child = parent.getChildAt(i);

                // In fullScreen mode only in-bounds children are added, but recursion still enters
                // out-of-bounds groups, so their in-bounds descendants can still appear.
                if(fullScreen && isInWindowBounds(child)){
                    result.add(child);
                } else if (!fullScreen) {
                    result.add(child);
                }

                if(child instanceof ViewGroup){
                    collectChildViews(result, (ViewGroup)child, fullScreen);
                }
            }
        }
    }

    private final View[] filterOutDecorViews(View[] rootViews){

        if(rootViews != null){

            View[] result = new View[rootViews.length];
            int ii = 0;
            for (int i = 0; i < rootViews.length; i++) {
                View e = rootViews[i];
                if(e != null && !e.getClass().getName().endsWith("DecorView")){
                    result[ii] = e;
                    ii++;
                }
            }
            return result;
        }

        return null;
    }

    public final boolean isInWindowBounds(View view){
        boolean result = false;
        int[] viewLocation = new int[2];
        int[] maxLocation = new int[2];

        if(view != null){
            float viewH = view.getHeight();
            // The nearest scrolling ancestor, or the view itself, sets the top limit; without one,
            // the limit is 0.
            View maxView = findScrollParent(view);

            view.getLocationOnScreen(viewLocation);

            if (maxView == null) {
                maxLocation[1] = 0;
            } else {
                maxView.getLocationOnScreen(maxLocation);
            }

            // The check compares the vertical midpoint. For example, a top of 400 and a height of
            // 200 give a midpoint of 500, which is beyond 480, so the view is out. With a scroll
            // parent at 100, a midpoint of 90 is also out.
            if((viewLocation[1] + viewH / 2 > getReferenceHeight(view)) || (viewLocation[1] + viewH / 2 < maxLocation[1])){
                result = false;
            } else {
                result = true;
            }

            return result;
        }

        return result;
    }

    public View findScrollParent(View view){

        View result = null;

        // The walk goes up until it finds a list, scroll view or web view. A null parent, or a
        // parent that is not a View, throws; the exception is caught and the result stays null.
        if (!(view instanceof AbsListView) && !(view instanceof ScrollView) && !(view instanceof WebView)) {

            try {
                result = findScrollParent((View)view.getParent());
            } catch (Exception e) {
            }

        } else {
            result = view;
        }

        return result;
    }

    /**
     * Fixed at 480 for every view, and isInWindowBounds uses it as the largest allowed midpoint y.
     */
    public float getReferenceHeight(View view){
        return 480;
    }
}
