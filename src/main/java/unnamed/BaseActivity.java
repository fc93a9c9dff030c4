package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: a non-cancellable progress dialog shown while a screen loads its data.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * Each call builds a new dialog and drops the reference to any earlier one, so hideLoading
     * dismisses only the latest.
     */
    public void showLoading(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
