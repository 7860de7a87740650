/*
 * Click listener that calls a public method on the view's Context by name, taking a single View
 * argument. The method is looked up by reflection on the first click and kept in handler for later
 * clicks, so the Context's class must declare or inherit a public methodName(View).
 */
package com.weldazo.custom.widget;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ClickMethodHandler implements OnViewClickListener {
    final RoundedImageView view;
    final String methodName;
    private Method handler;

    ClickMethodHandler(final RoundedImageView view, final String methodName) {
        this.view = view;
        this.methodName = methodName;
    }

    @Override
    public final void onViewClick(final View clickedView) {
        if (handler == null) {
            try {
                // getMethod finds only public methods; a missing one becomes an
                // IllegalStateException that names the view's id entry when the view has an id.
                handler = view.getContext().getClass().getMethod(methodName, View.class);
            } catch (NoSuchMethodException e) {
                int id = view.getId();
                String idText = id == View.NO_ID ? "" : " with id '"
                        + view.getContext().getResources().getResourceEntryName(id) + "'";
                throw new IllegalStateException("Could not find a method " +
                        methodName + "(View) in the activity "
                        + view.getContext().getClass() + " for onClick handler"
                        + " on view " + clickedView.getClass() + idText, e);
            }
        }

        try {
            // Access failures and any exception thrown inside the called method are rethrown as
            // IllegalStateException with the cause attached.
            handler.invoke(view.getContext(), clickedView);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not execute non "
                    + "public method of the activity", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not execute "
                    + "method of the activity", e);
        }
    }
}
