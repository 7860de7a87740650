/*
 * Stands in for the styled-dialogs library's base dialog fragment (obfuscated c.a.a.a.a.d_2, not on
 * Maven Central): a subclass fills the builder in build(), the fragment shows the dialog it makes.
 */
package c.a.a.a.a;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class d_2 extends DialogFragment {

    public abstract c_2 build(c_2 builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return build(new c_2(getActivity())).create();
    }
}
