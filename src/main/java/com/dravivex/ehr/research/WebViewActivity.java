/*
 * Shows a text field and a button from activity_web_view; pressing the button opens whatever text
 * was typed, unchanged, in BrowserActivity.
 */
package com.dravivex.ehr.research;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.oldehr.R;

public class WebViewActivity extends AppCompatActivity {

    public EditText urlInput;
    public Button goButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        urlInput = findViewById(R.id.et_input);
        goButton = findViewById(R.id.btn_go);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so an empty field passes an empty string to
                // BrowserActivity.start.
                BrowserActivity.start(WebViewActivity.this, urlInput.getText().toString());
            }
        });
    }
}
