package app;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.design.view.LoadingFAB;

import app.core.TextResource;

/**
 * The one text field, its error and the loading submit button that the form bindings (log-in,
 * sign-up, phone) bind alike.
 */
final class FormFieldBinder {
  private FormFieldBinder() { }

  /** Shows the field's text (when it differs from what is typed), its error and the button's state. */
  static void show(TextInputEditText input, TextInputLayout layout, LoadingFAB submit,
      LiveData<String> text, LiveData<TextResource> error, LiveData<LoadingFAB.State> loading) {
    String value = text != null ? text.getValue() : null;
    if (value != null && !value.equals(String.valueOf(input.getText()))) {
      input.setText(value);
    }
    TextResource errorText = error != null ? error.getValue() : null;
    layout.setError(errorText != null ? errorText.resolve(input.getContext()) : null);
    LoadingFAB.State state = loading != null ? loading.getValue() : null;
    if (state != null) {
      submit.setState(state);
    }
  }

  /**
   * Writes what is typed to the target (then runs onEdited, when given); the keyboard's action and
   * the button run onSubmit.
   */
  static void listen(TextInputEditText input, LoadingFAB submit, MutableLiveData<String> target,
      Runnable onEdited, Runnable onSubmit) {
    input.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) {
        if (!s.toString().equals(target.getValue())) {
          target.setValue(s.toString());
          if (onEdited != null) onEdited.run();
        }
      }
    });
    input.setOnEditorActionListener((v, actionId, event) -> {
      onSubmit.run();
      return true;
    });
    submit.setOnClickListener(v -> onSubmit.run());
  }
}
