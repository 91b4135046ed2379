/*
 * A text form field whose queries read the native field from the current state on every call. The
 * password and multi-line checks test whether a flag is present. Spell checking and scrolling
 * count as enabled unless their disabling flag is present.
 */
package app;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFormField extends FormField {

  TextFormField(TextFormFieldState state, FormFieldParams params) {
    super(state, params);
  }

  @Override
  public final FormType getFormType() {
    return FormType.TEXT;
  }

  public final boolean isPassword() {
    return ((TextFormFieldState) super.read()).nativeField.getTextFlags()
        .contains(NativeFormTextFlags.PASSWORD);
  }

  public final boolean isSpellCheckEnabled() {
    // For example, flags that contain DO_NOT_SPELL_CHECK make this false, and an empty flag set
    // makes it true.
    return !((TextFormFieldState) super.read()).nativeField.getTextFlags()
        .contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
  }

  public final boolean isScrollEnabled() {
    return !((TextFormFieldState) super.read()).nativeField.getTextFlags()
        .contains(NativeFormTextFlags.DO_NOT_SCROLL);
  }

  public final String getEditingContents() {
    // This value comes from the native form field on each call, not from a cached copy.
    return ((TextFormFieldState) super.read()).nativeField.getNativeFormField()
        .getEditingContents();
  }

  public final boolean isMultiLine() {
    return ((TextFormFieldState) super.read()).nativeField.getTextFlags()
        .contains(NativeFormTextFlags.MULTI_LINE);
  }

  public final TextFormFieldState getState() {
    return (TextFormFieldState) super.read();
  }
}
