/*
 * Saves a recovery question and answer typed by the user through PrefsHelper under "QUESTION" and
 * "ANSWER", then closes with RESULT_OK.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.videovault;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.PrefsHelper;
import com.videogo.movieplayer.hdvideoplayer.R;

// After a PIN is set (extras "Pin" and "From"): a question and its answer to recover it
public class SecurityQuestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        final EditText question = findViewById(R.id.et_question);
        final EditText answer = findViewById(R.id.et_answer);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are stored as typed, including empty ones, because nothing checks
                // them before saving.
                PrefsHelper.putString(SecurityQuestionActivity.this, "QUESTION", question.getText().toString());
                PrefsHelper.putString(SecurityQuestionActivity.this, "ANSWER", answer.getText().toString());
                // RESULT_OK is set only by this button; leaving with Back gives the caller the
                // default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
