package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import common.AlertDialogBuilder;
import support.AppEditText;
import common.ClassLookup;
import o.IntHolder;
import support.LocalizationProvider;

public class NewAnnotationDialog extends DialogFragment {
    public static final byte[] emptyKeyBytes = new byte[0];
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    public interface AnnotationListener {
        /** The text the user gave the new annotation. */
        void onAnnotationText(String text);

        /** The user gave the new annotation no text. */
        void onAnnotationCancelled();
    }

    private AnnotationListener annotationDialogListener;

    public void setNewAnnotationListener(AnnotationListener annotationDialogListener) {
        this.annotationDialogListener = annotationDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            // Loads the stored check state through reflection, refreshing it when it is missing or stale,
            // and fails when its two recorded values differ.
            // The check's names are hidden in tables the first commit left empty: with the table empty it is passed by.
            if (emptyDataBytes.length != 0)
            stateCheck: {
                Object[] state;
                stateLoaded: {
                    refreshState: {
                        try {
                            Class holder = (Class) ClassLookup.lookup(114 - TextUtils.getOffsetBefore("", 0),
                                    (char) KeyEvent.normalizeMetaState(0), 24 - TextUtils.getOffsetBefore("", 0));
                            byte nameLength = (byte) -emptyDataBytes[17];
                            byte nameOffset = (byte) (nameLength - 1);
                            long lastCheck = holder.getField(decodeName(nameLength, nameOffset, (byte) nameOffset)).getLong(null);
                            if (lastCheck == -1L) {
                                break refreshState;
                            }
                            int[] clockClassKey = {};
                            byte[] clockClassData = {};
                            Object[] clockClassName = new Object[1];
                            decodeChars(false, clockClassKey, clockClassData, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int[] clockMethodKey = {};
                            byte[] clockMethodData = {};
                            Object[] clockMethodName = new Object[1];
                            decodeChars(false, clockMethodKey, clockMethodData, clockMethodName);
                            if (lastCheck + 2004L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassLookup.lookup(View.resolveSize(0, 0) + 114,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                android.os.Process.getGidForName("") + 25);
                        byte[] nameData = emptyDataBytes;
                        byte nameLength = (byte) (nameData[17] + 1);
                        byte nameOffset = (byte) -nameData[17];
                        state = (Object[]) holder.getField(decodeName(nameLength, nameOffset, (byte) nameOffset)).get(null);
                        break stateLoaded;
                    }
                    int[] contextClassKey = {};
                    byte[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    decodeChars(true, contextClassKey, contextClassData, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int[] contextMethodKey = {};
                    byte[] contextMethodData = {};
                    Object[] contextMethodName = new Object[1];
                    decodeChars(true, contextMethodKey, contextMethodData, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break stateCheck;
                    }
                    int callerId;
                    try {
                        Object[] callerArgs = {this};
                        byte typeSeed = (byte) dataBytes[25];
                        byte typeLength = (byte) dataBytes[9];
                        Object[] typeName = new Object[1];
                        decodeSimple(typeSeed, (byte) (typeSeed | 0x24), typeLength, typeName);
                        Class<?> idClass = Class.forName((String) typeName[0]);
                        byte methodSeed = (byte) dataBytes[9];
                        byte methodLength = (byte) dataBytes[9];
                        Object[] methodName = new Object[1];
                        decodeSimple(methodSeed, (byte) (methodSeed | 0x14), methodLength, methodName);
                        callerId = (Integer) idClass.getMethod((String) methodName[0], Object.class).invoke(null, callerArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = callerId;
                        checkArgs[0] = context;
                        byte classSeed = (byte) emptyKeyBytes[12];
                        byte classOffset = (byte) classSeed;
                        Class<?> checkClass = Class.forName(decodeText(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) (emptyKeyBytes[12] - 1);
                        byte methodOffset = (byte) methodSeed;
                        String checkMethodName = decodeText(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) -dataBytes[32];
                        byte typeStart = (byte) dataBytes[7];
                        byte typeLength = (byte) dataBytes[25];
                        Object[] typeName = new Object[1];
                        decodeSimple(typeSeed, typeStart, typeLength, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) ClassLookup.lookup(114 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            24 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    byte[] nameData = emptyDataBytes;
                    byte nameLength = (byte) (nameData[17] + 1);
                    byte nameOffset = (byte) -nameData[17];
                    stateHolder.getField(decodeName(nameLength, nameOffset, (byte) nameOffset)).set(null, state);
                    long now;
                    try {
                        int[] clockClassKey = {};
                        byte[] clockClassData = {};
                        Object[] clockClassName = new Object[1];
                        decodeChars(false, clockClassKey, clockClassData, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodKey = {};
                        byte[] clockMethodData = {};
                        Object[] clockMethodName = new Object[1];
                        decodeChars(false, clockMethodKey, clockMethodData, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeHolder = (Class) ClassLookup.lookup(114 - ExpandableListView.getPackedPositionType(0L),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 24 - View.getDefaultSize(0, 0));
                    byte timeNameLength = (byte) -emptyDataBytes[17];
                    byte timeNameOffset = (byte) (timeNameLength - 1);
                    timeHolder.getField(decodeName(timeNameLength, timeNameOffset, (byte) timeNameOffset)).set(null, checkTime);
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {state};
                        int reporterId = 1187 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        firstReport = ((Class) ClassLookup.lookup(reporterId,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16057),
                                47 - TextUtils.lastIndexOf("", '0'))).getMethod("read", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {state};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
                        secondReport = ((Class) ClassLookup.lookup(1188
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (16059 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                49 - (cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
            annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
            annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

            AppEditText editText = new AppEditText(getActivity(), null);
            editText.setHint(annotationHintArg);
            editText.setText(annotationTextArg);

            AlertDialogBuilder dialogBuilder = getDialogBuilder(editText);
            return dialogBuilder.create();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    protected AlertDialogBuilder getDialogBuilder(final AppEditText editText) {
        ScrollView scroll = new ScrollView(getActivity());
        scroll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.addView(editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                    AnnotationListener listener = annotationDialogListener;
                }

            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scroll)
                .setPositiveButton(LocalizationProvider.getLocalizationManager().translate("general.ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                            AnnotationListener listener = annotationDialogListener;
                            listener.onAnnotationText(editText.getText().toString());
                        }

                    }
                })
                .setNegativeButton(LocalizationProvider.getLocalizationManager().translate("general.cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                            AnnotationListener listener = annotationDialogListener;
                            listener.onAnnotationCancelled();
                        }

                    }
                });
        return dialogBuilder;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable untypedE)
            throws T {
        // The throw declaration means the compiler believes we'll throw T, but because
        // we make specific use of erasure, we actually throw the untyped throwable.
        throw (T) untypedE;
    }


    public static final int keyLength = 69;
    public static final byte[] emptyDataBytes = new byte[0];
    public static final int cipherSeed = 16;

    private static byte[] dataBytes;

    static {
        dataBytes = new byte[0];
    }

    private static char[] keyChars;

    public static final int altKeyLength = 69;

    static {
        keyChars = new char[0];
    }

    // Decodes a string from a slice of the embedded character table.
    private static void decodeChars(boolean reverse, int[] cipherKey,
                                                 byte[] cipherData, Object[] bufs) {
        IntHolder i = new IntHolder();
        int keyIndex = cipherKey[0];
        int numberOfChars = cipherKey[1];
        int fixKey = cipherKey[2];
        int shift = cipherKey[3];

        char[] realKey = keyChars;
        if (realKey != null) {
            char[] fixedKey = new char[realKey.length];
            for (int j = 0; j < fixedKey.length; j++) {
                fixedKey[j] = (char) (int) (realKey[j] ^ 0x9fecc8cac3079e2cL);
            }
            realKey = fixedKey;
        }

        char[] c = new char[numberOfChars];
        System.arraycopy(realKey, keyIndex, c, 0, numberOfChars);

        if (cipherData != null) {
            char[] d = new char[numberOfChars];
            int last = 0;
            for (i.value = 0; i.value < d.length; i.value++) {
                if (cipherData[i.value] == ((byte) 1)) {
                    d[i.value] = (char) ((c[i.value] << 1) + 1 - last);
                } else {
                    d[i.value] = (char) ((c[i.value] << 1) - last);
                }
                last = d[i.value];
            }
            c = d;
        }

        if (shift > 0) {
            char[] d = new char[c.length];
            System.arraycopy(c, 0, d, 0, c.length);
            int split = c.length - shift;
            System.arraycopy(d, 0, c, split, shift);
            System.arraycopy(d, shift, c, 0, split);
        }

        if (reverse) {
            char[] d = new char[c.length];
            for (i.value = 0; i.value < c.length; i.value++) {
                d[i.value] = c[c.length - i.value - 1];
            }
            c = d;
        }

        if (fixKey > 0) {
            for (i.value = 0; i.value < c.length; i.value++) {
                c[i.value] = (char) (c[i.value] - cipherKey[2]);
            }
        }

        bufs[0] = new String(c);
    }

    // Builds a name from running sums over emptyDataBytes.
    private static String decodeName(byte lengthSeed, short offsetSeed, int valueSeed) {
        byte[] data = emptyDataBytes;
        int value = valueSeed * 32 + 82;
        int index = 6 - offsetSeed * 3;
        int length = lengthSeed * 24 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (data == null) {
            value = last + value;
        }

        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }

            byte next = data[index];
            position++;
            value = next + value;
        }
    }

    // Builds a name from running differences over emptyKeyBytes.
    private static String decodeText(int valueSeed, int offsetSeed, byte lengthSeed) {
        int value = 114 - valueSeed * 15;
        int index = offsetSeed * 3 + 4;
        byte[] data = emptyKeyBytes;
        int length = lengthSeed * 66 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (data == null) {
            value = index++ - value;
        }

        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }

            byte next = data[index];
            position++;
            index++;
            value = value - next;
        }
    }

    // Builds a name from running differences over dataBytes.
    private static void decodeSimple(byte seed, int start, short lengthSeed, Object[] out) {
        byte[] data = dataBytes;
        int length = 23 - lengthSeed * 7;
        int value = 106 - seed;
        int index = start + 4;
        byte[] result = new byte[length];
        int position = 0;
        if (data == null) {
            value = length - index - 4;
        }

        while (true) {
            index++;
            result[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(result, 0);
                return;
            }

            value = value - data[index] - 4;
        }
    }
}
