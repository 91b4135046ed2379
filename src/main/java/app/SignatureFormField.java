/*
 * A signature form field that reads its state through the base class's read().
 * getOverlappingAnnotation asks the native field for the ids of overlapping ink and stamp
 * signatures. It then fetches the first of them from the internal document's annotation cache.
 * Both signature-info accessors first check a licensing condition. When that check fails, they
 * throw InvalidPSPDFKitLicenseException.
 */
package app;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.dd;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.s1;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.ArrayList;

public class SignatureFormField extends FormField {

  SignatureFormField(FormFieldState state, FormFieldParams params) {
    super(state, params);
  }

  @Override
  public final FormType getFormType() {
    return FormType.SIGNATURE;
  }

  public final AnnotationRef getOverlappingAnnotation() {
    ld doc = internalFormField.documentProvider.getInternalDocument();
    // With no internal document nothing can be looked up, so the method returns null before
    // querying the native field.
    if (doc == null) {
      return null;
    }
    ArrayList overlappingIds =
        ((FormFieldState) super.read()).nativeField.getNativeFormField().getOverlappingInkAndStampSignatureIds(internalFormField.write.a(0,
            Integer.MIN_VALUE));
    // When several signatures overlap, only the first id in the list is resolved.
    if (!overlappingIds.isEmpty()) {
      dd annCache = doc.c();
      AnnotationRef overlapping = ((s1) annCache).getAnnotation(internalFormField.write.a(1, Integer.MIN_VALUE),
          (Integer) overlappingIds.get(0));
      return overlapping;
    } else {
      return null;
    }
  }

  public final FormFieldState getState() {
    return (FormFieldState) super.read();
  }

  public final DigitalSignatureInfo getSignatureInfo() {
    FormFieldState state = (FormFieldState) super.read();
    // The check comes before any access to the signature info, so an unlicensed call never reads
    // it.
    if (uf.j().f()) {
      return state.signatureInfo;
    } else {
      throw new InvalidPSPDFKitLicenseException(
          "Retrieving digital signature information of a form field requires the digital signature feature in your license.");
    }
  }

  public final boolean hasSignatureContents() {
    FormFieldState state = (FormFieldState) super.read();
    if (uf.j().f()) {
      byte[] contents = state.signatureInfo.write;
      // A null or zero-length byte array counts as having no contents. For example, an empty array
      // gives false.
      return contents != null && contents.length > 0;
    } else {
      throw new InvalidPSPDFKitLicenseException(
          "Retrieving digital signature information of a form field requires the digital signature feature in your license.");
    }
  }
}
