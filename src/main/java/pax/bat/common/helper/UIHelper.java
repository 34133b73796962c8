package pax.bat.common.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.torvirel.bigboss.R;

public class UIHelper {

    /**
     * Replaces the container's fragment. With addToBackStack the transaction is recorded under the
     * tag, so back returns to the previous screen.
     */
    public void launchFragment(FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment,
                               String tag, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = beginTransaction(fragmentManager, animate);
        transaction.replace(containerId, fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    public void replaceFragment(FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment,
                                String tag, boolean addToBackStack, boolean animate) {
        launchFragment(fragmentManager, containerId, fragment, tag, addToBackStack, animate);
    }

    /**
     * Adds the fragment on top of the container's current one, which keeps its view.
     */
    public void addFragment(FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment,
                            String tag, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = beginTransaction(fragmentManager, animate);
        transaction.add(containerId, fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    /**
     * Pops every entry of the back stack.
     */
    public void removeAllFragments(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private FragmentTransaction beginTransaction(FragmentManager fragmentManager, boolean animate) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }
        return transaction;
    }

    // State loss is allowed because screens are also launched from delayed and network callbacks,
    // which may run after the activity has saved its state.
    private void commit(FragmentTransaction transaction, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when the field holds more than whitespace; an empty field is marked with the
     * "required" error.
     */
    public boolean emptyFieldValidation(Context context, EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setError(context.getString(R.string.err_req_feild));
            return false;
        }
        return true;
    }

    public Snackbar createSnackbar(View view, float textSize, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        setTextSize(snackbar, textSize);
        return snackbar;
    }

    /**
     * A snackbar that stays until its action is tapped.
     */
    public Snackbar createInfiniteSnackbar(View view, float textSize, String message, String action,
                                           View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, onClickListener);
        setTextSize(snackbar, textSize);
        return snackbar;
    }

    private void setTextSize(Snackbar snackbar, float textSize) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void dismissKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the soft keyboard of the activity behind the context, whichever view has focus.
     */
    public static void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Loads the image at the url into the view in the background, showing placeholder meanwhile
     * and error if the load fails.
     */
    public void loadImageAsync(Context context, String url, ImageView imageView,
                               @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }
}
