package unnamed;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen: an AppCompat activity that keeps its back-press dispatcher at hand.
 */
public class AppBaseActivity extends AppCompatActivity {

    public OnBackPressedDispatcher backPressedDispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backPressedDispatcher = getOnBackPressedDispatcher();
    }
}
