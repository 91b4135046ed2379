/*
 * A form field with no specific type: it reports FormType.UNDEFINED and adds nothing else.
 */
package app;

import com.pspdfkit.forms.FormType;

public final class UndefinedFormField extends FormField {

  UndefinedFormField(FormFieldContext context, FormFieldParams params) {
    super(context, params);
  }

  @Override
  public final FormType getFormType() {
    return FormType.UNDEFINED;
  }
}
