/*
 * Activity base that adds no behavior to AppCompatActivity; onDestroy is final, so subclasses
 * cannot override it.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }
}
