/*
 * Decides when the app-lock screens appear and shows them, through one shared instance reached by
 * getInstance. Lock properties arrive asynchronously: load registers a listener on the provider's
 * LockPropertiesSource, and that listener writes them into lockProperties, which getLockProperties
 * and isLockActive then read, so load must run and deliver before getLockProperties is called.
 * handleCommand shows a set-lock or show-lock dialog unless a boolean preference is set, while
 * handleResetIntent swaps in the set-lock fragment after a matching reset code; both use the one
 * tag "app_lock_fragment". A one-slot callback set through setListener or runWhenUnlocked is fired
 * and cleared by dismiss. The static counters are rewritten by most methods and feed only parity
 * tests that pick between paired branches.
 */
package core;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import common.DecodeState;
import o.AppContext;
import o.ClassResolver;
import o.DatadogUserInfoProvider;
import o.TranslationProvider;

/**
 * The private constructor leaves Holder as the only creator of an instance in this code.
 */
public class AppLockManager implements AppLockListener {

    /**
     * Step table read by decodeName only after it has written its first byte, so a call whose size
     * works out to 1 never reads from it.
     */
    public static final byte[] EMPTY_BYTES = new byte[]{};
    /**
     * Constant expression 1 ^ 200, which is 201 at compile time.
     */
    public static final int KEY_SEED = 1 ^ 200;
    /**
     * Updated only inside decodeString, in the same mod-128 way as branchCounter and branchState.
     */
    private static int decodeBranchCounter = 0;
    private static int decodeBranchState = 1;
    /**
     * Each method adds a constant to one of these and stores the result mod 128 in the other, and
     * the parity picks a branch. Example: branchCounter 0 in getInstance gives branchState 103,
     * then (103 + 45) % 128 = 20 goes back into branchCounter.
     */
    private static int branchCounter = 0;
    private static int branchState = 1;
    /**
     * Selects the byte-array input in decodeString; no code in this class changes it, so the char
     * and int paths after it are reached only if it becomes false.
     */
    private static boolean useByteTable = true;
    /**
     * Substitution table that decodeString remaps char by char before indexing into it; while it
     * is empty the remapped copy is empty too.
     */
    private static char[] charTable = new char[]{};
    /**
     * Checked only when useByteTable is false; chooses the char-array input over the int-array
     * one.
     */
    private static boolean useCharInput = true;
    /**
     * Sole argument of the reflective call in decodeString whose Integer result becomes the
     * subtracted key.
     */
    private static int decodeKey = 421189152;
    /**
     * Null until a listener registered by load delivers a value through storeProperties; read by
     * getLockProperties and isLockActive.
     */
    private LockProperties lockProperties;
    /**
     * One-slot dismissal callback: setListener overwrites it and notifyDismissed clears it after a
     * single call.
     */
    private AppLockListener.Callback listener;
    /**
     * Captured once when the instance is built; supplies the user id compared in handleResetIntent
     * and the context for its toasts.
     */
    private AppContext context = AppContext.getInstance();

    /**
     * Holder idiom: INSTANCE is created when Holder is first initialised, on the first getInstance
     * call, and JVM class initialisation makes that creation happen once even under concurrent
     * calls.
     */
    static final class Holder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    /**
     * Static so the anonymous listener in load can write the private field of the manager it
     * captured; returns the same properties it stored.
     */
    static LockProperties storeProperties(AppLockManager manager, LockProperties properties) {
        int i = branchState + 41;
        branchCounter = i % 128;
        manager.lockProperties = properties;
        int i2 = branchState + 89;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 80 : 14) != 14) {
            ((AppLockManager) null).baseHashCode();
            return properties;
        }
        return properties;
    }

    private AppLockManager() {
    }

    /**
     * The counter steps around the read do not change which object comes back.
     */
    public static AppLockManager getInstance() {
        int i = branchCounter + 103;
        branchState = i % 128;
        AppLockManager instance = Holder.INSTANCE;
        int i2 = branchState + 45;
        branchCounter = i2 % 128;
        return instance;
    }

    /**
     * A null manager ends in the RuntimeException at the bottom, a set preference flag shows
     * nothing, SHOW_SET_LOCK shows SetLockFragment, SHOW_LOCK shows ShowLockFragment, and any
     * other command returns without showing anything.
     */
    public final void handleCommand(LockCommand command, FragmentManager fragmentManager) {
        int i = branchCounter + 67;
        branchState = i % 128;
        managerCheck: {
            if ((i % 2 == 0 ? 55 : 27) != 27) {
                int length = ((Object[]) null).length;
                if (fragmentManager == null) {
                    break managerCheck;
                }
            } else if (fragmentManager == null) {
                break managerCheck;
            }
            // When the flag read by isPasswordStored is true, no lock fragment is shown for any
            // command.
            if (isPasswordStored()) {
                return;
            }
            int setLock;
            // 94 marks SHOW_SET_LOCK and 0 every other command; only the zero case goes on to test
            // for SHOW_LOCK.
            switch (command) {
                case SHOW_SET_LOCK:
                    setLock = 94;
                    break;
                default:
                    setLock = 0;
                    break;
            }
            if (setLock == 0) {
                int i4 = branchState + 69;
                branchCounter = i4 % 128;
                if ((i4 % 2 == 0 ? 1 : 0) != 0) {
                    switch (command) {
                        case SHOW_LOCK:
                            break;
                        default:
                            return;
                    }
                } else {
                    switch (command) {
                        case SHOW_LOCK:
                            break;
                        default:
                            return;
                    }
                }
                // Both branches above let only SHOW_LOCK reach this point.
                ShowLockFragment showLockFragment = ShowLockFragment.newInstance();
                showFragment(fragmentManager, showLockFragment);
                int i6 = branchCounter + 55;
                branchState = i6 % 128;
                if ((i6 % 2 == 0 ? 11 : 71) == 71) {
                    return;
                }
                int length = ((Object[]) null).length;
                return;
            }
            // Reached only for SHOW_SET_LOCK; showFragment still skips it when hasLockFragment
            // reports a fragment under the tag.
            showFragment(fragmentManager, SetLockFragment.newInstance());
            return;
        }
        // Reached only through the breaks taken for a null fragmentManager.
        throw new RuntimeException("FragmentManager is NULL!");
    }

    /**
     * Reads a boolean from the "appLockPreferences" store under a key built by decodeString.
     */
    private boolean isPasswordStored() {
        int i = branchCounter + 89;
        branchState = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if ((i % 2 == 0 ? 57 : 47) != 57) {
            sharedPreferences = DatadogUserInfoProvider.read("appLockPreferences");
            Object[] decoded = new Object[1];
            // Color.alpha(0) is 0, so the offset here is 127, while Color.alpha(1) in the other
            // branch is 0, giving offset 0. With the empty byte input the byte path runs no
            // iterations, so neither offset is applied.
            decodeString(null, 127 - Color.alpha(0), new byte[]{}, null, decoded);
            key = decoded[0];
        } else {
            sharedPreferences = DatadogUserInfoProvider.read("appLockPreferences");
            Object[] decoded = new Object[1];
            decodeString(null, Color.alpha(1) + 0, new byte[]{}, null, decoded);
            key = decoded[0];
        }
        // The key is interned before the lookup; an absent key yields false, so handleCommand and
        // isLockActive proceed as if the flag were unset.
        return sharedPreferences.getBoolean(((String) key).intern(), false);
    }

    /**
     * Requests properties only while none are held; once lockProperties is set, a call registers
     * nothing.
     */
    public final void load() {
        int i = branchCounter + 33;
        branchState = i % 128;
        loaded: {
            if ((i % 2 == 0 ? 1 : 0) != 1) {
                if (this.lockProperties != null) {
                    break loaded;
                }
            } else {
                LockProperties properties = this.lockProperties;
                ((AppLockManager) null).baseHashCode();
                if (properties != null) {
                    break loaded;
                }
            }
            AppLockManager manager = this;
            // Every call made before properties arrive registers another listener; each writes
            // into this manager's field, so the most recent delivery stays.
            addLoadListener(new LockPropertiesSource.LockPropertiesListener() {
                @Override
                public final void onPropertiesLoaded(LockProperties properties) {
                    AppLockManager.storeProperties(manager, properties);
                }
            });
        }
        int i1 = branchCounter + 27;
        branchState = i1 % 128;
    }

    /**
     * Throws a RuntimeException while lockProperties is still null, so callers must run load and
     * wait for delivery first.
     */
    public final LockProperties getLockProperties() {
        int i = branchCounter + 81;
        branchState = i % 128;
        LockProperties lockProperties2 = this.lockProperties;
        if ((lockProperties2 != null ? 75 : 31) != 75) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        int i2 = branchCounter + 29;
        branchState = i2 % 128;
        if ((i2 % 2 == 0 ? 31 : 84) != 31) {
            return lockProperties2;
        }
        int length = ((Object[]) null).length;
        return lockProperties2;
    }

    /**
     * Forwards the listener to the provider's shared LockPropertiesSource; when it is called is
     * decided by that source.
     */
    public static void addLoadListener(LockPropertiesSource.LockPropertiesListener lockPropertiesListener) {
        int i = branchState + 37;
        branchCounter = i % 128;
        DatadogUserInfoProvider.getLockPropertiesSource().addListener(lockPropertiesListener);
        int i2 = branchState + 51;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 91 : 3) != 91) {
            return;
        }
        int i3 = 78 / 0;
    }

    /**
     * Returns early when hasLockFragment reports a fragment under the shared tag, so a second lock
     * dialog is not stacked on the first.
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        int i = branchState + 7;
        branchCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            if (hasLockFragment(fragmentManager)) {
                return;
            }
        } else {
            boolean shown = hasLockFragment(fragmentManager);
            int i2 = 33 / 0;
            if ((!shown ? 64 : 89) != 64) {
                return;
            }
        }
        // The new dialog is not attached yet: the activity is that of the fragments already in the manager.
        FragmentHelper.prepareActivity(fragmentManager.getFragments().isEmpty() ? null : fragmentManager.getFragments().get(0).getActivity());
        // This tag is the one hasLockFragment and replaceLockFragment search for.
        dialogFragment.show(fragmentManager, "app_lock_fragment");
        int i1 = branchCounter + 103;
        branchState = i1 % 128;
    }

    /**
     * Active only when properties are loaded, the preference flag is false and the properties
     * report isLockEnabled; with no properties it answers false instead of throwing like
     * getLockProperties.
     */
    public final boolean isLockActive() {
        int i = branchCounter + 123;
        branchState = i % 128;
        if ((i % 2 == 0 ? 61 : 13) != 13) {
            LockProperties properties = this.lockProperties;
            ((AppLockManager) null).baseHashCode();
            if (properties == null) {
                return false;
            }
        } else if (this.lockProperties == null) {
            return false;
        }
        int i3 = branchState + 45;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            boolean stored = isPasswordStored();
            ((AppLockManager) null).baseHashCode();
            if (stored) {
                return false;
            }
        } else if (isPasswordStored()) {
            return false;
        }
        // Both checks above ensure lockProperties is non-null here.
        return this.lockProperties.isLockEnabled();
    }

    /**
     * Reports whether the source currently holds properties: a non-null getCurrentProperties gives
     * true, anything else false.
     */
    public static boolean isListenerSet() {
        int i = branchState + 47;
        branchCounter = i % 128;
        LockPropertiesSource source = DatadogUserInfoProvider.getLockPropertiesSource();
        boolean set;
        if ((source.getCurrentProperties() != null ? 32 : 78) != 32) {
            set = false;
        } else {
            set = true;
            int i3 = branchCounter + 97;
            branchState = i3 % 128;
        }
        return set;
    }

    // The app is still starting while the lock properties have not been loaded: no lock screen is decided yet.
    public static boolean isStartupInProgress() {
        return !isListenerSet();
    }

    // Runs the action once the set-lock screen has been dismissed.
    public final void runWhenUnlocked(Runnable action) {
        // The method reference adapts the Runnable to the callback interface; it replaces any
        // listener already set, and notifyDismissed drops it after one call, so the action runs at
        // most once per registration.
        setListener(action::run);
    }

    /**
     * Looks up the fragment under "app_lock_fragment", the tag used by showFragment and
     * replaceLockFragment.
     */
    private static boolean hasLockFragment(FragmentManager fragmentManager) {
        boolean found = false;
        if ((fragmentManager.findFragmentByTag("app_lock_fragment") != null ? 97 : 92) != 92) {
            int i1 = branchCounter + 95;
            branchState = i1 % 128;
            if ((i1 % 2 == 0 ? 54 : 29) != 54) {
                found = true;
            }
        }
        int i2 = branchCounter + 91;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
            return found;
        }
        return found;
    }

    // Accepts the reset code only if it belongs to the current user and matches the stored one.
    public final void handleResetIntent(ResetAppLockIntent resetAppLockIntent, FragmentManager fragmentManager) {
        // Checked first, so a null manager throws even when no reset record exists.
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        int i = branchCounter + 31;
        branchState = i % 128;
        TranslationProvider stringResolver;
        boolean noRecord;
        if ((i % 2 == 0 ? 80 : 43) != 43) {
            stringResolver = DatadogUserInfoProvider.localization();
            // The record is reloaded before each getCurrent call in this method.
            DefaultLockSource.loader.load();
            ResetRecord record = DefaultLockSource.getCurrent();
            int length = ((Object[]) null).length;
            noRecord = record == null;
        } else {
            stringResolver = DatadogUserInfoProvider.localization();
            DefaultLockSource.loader.load();
            noRecord = DefaultLockSource.getCurrent() == null;
        }
        // With no record, the code is treated as expired and the toast at the bottom is shown.
        if (!noRecord) {
            int i4 = branchState + 61;
            branchCounter = i4 % 128;
            DefaultLockSource.loader.load();
            ResetRecord current = DefaultLockSource.getCurrent();
            // The record owner and the intent code must be non-null, since equals is called on
            // them; either mismatch shows the same expired-code message.
            if (!current.owner.equals(this.context.getUserId())
                    || !resetAppLockIntent.code.equals(current.code)) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.context, stringResolver.translate("app_lock.forgot_password.code_expired"), 1).show();
                return;
            }
            DefaultLockSource.loader.load();
            // Overwrites the "resetAppCode" preference before the set-lock screen opens; apply
            // commits the write asynchronously.
            DatadogUserInfoProvider.read("appLockPreferences").edit().putString("resetAppCode", "").apply();
            // A successful match opens SetLockFragment in place of any lock dialog.
            replaceLockFragment(fragmentManager);
            return;
        }
        Toast.makeText(this.context, stringResolver.translate("app_lock.forgot_password.code_expired"), 1).show();
    }

    /**
     * Replaces any earlier callback without calling it.
     */
    public final void setListener(AppLockListener.Callback callback) {
        int i = branchState + 93;
        branchCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            this.listener = callback;
        } else {
            this.listener = callback;
            ((AppLockManager) null).baseHashCode();
        }
        int i2 = branchState + 75;
        branchCounter = i2 % 128;
    }

    /**
     * Dismisses any lock dialog under the shared tag, then adds SetLockFragment to the activity
     * container through a back-stack transaction with animations.
     */
    private static void replaceLockFragment(FragmentManager fragmentManager) {
        int i = branchState + 73;
        branchCounter = i % 128;
        Fragment findFragmentByTag;
        if (i % 2 != 0) {
            findFragmentByTag = fragmentManager.findFragmentByTag("app_lock_fragment");
            ((AppLockManager) null).baseHashCode();
            if (findFragmentByTag != null) {
                ((DialogFragment) findFragmentByTag).dismiss();
            }
        } else {
            findFragmentByTag = fragmentManager.findFragmentByTag("app_lock_fragment");
            if ((findFragmentByTag != null ? 0 : 1) != 1) {
                ((DialogFragment) findFragmentByTag).dismiss();
            }
        }
        // The builder is configured field by field and takes effect only at commit below.
        FragmentTransactionBuilder fragmentTransactionBuilder = new BackStackTransaction(fragmentManager);
        fragmentTransactionBuilder.enterAnim = 2130772000;
        fragmentTransactionBuilder.exitAnim = 2130772003;
        fragmentTransactionBuilder.popExitAnim = 2130772003;
        fragmentTransactionBuilder.popEnterAnim = 2130772001;
        // 4097 equals FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
        fragmentTransactionBuilder.transition = 4097;
        // The new fragment reuses the shared tag, so later hasLockFragment and replaceLockFragment
        // calls look it up under the same name.
        fragmentTransactionBuilder.addOperation(com.prirero.sisii16.R.id.activity_container, SetLockFragment.newInstance(),
                "app_lock_fragment", 2);
        fragmentTransactionBuilder.commit();
        int i3 = branchState + 39;
        branchCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        ((AppLockManager) null).baseHashCode();
    }

    /**
     * Public entry that fires the dismissal callback.
     */
    public final void dismiss() {
        int i = branchState + 51;
        branchCounter = i % 128;
        notifyDismissed();
        int i1 = branchState + 67;
        branchCounter = i1 % 128;
    }

    /**
     * Calls onSetLockDismissed once, then clears the slot; a callback that calls setListener from
     * inside onSetLockDismissed has its new listener wiped by the assignment that follows. With no
     * callback set, nothing happens.
     */
    private void notifyDismissed() {
        int i = branchState + 1;
        branchCounter = i % 128;
        AppLockListener.Callback callback = this.listener;
        if (callback != null) {
            int i1 = branchCounter + 123;
            branchState = i1 % 128;
            if ((i1 % 2 == 0 ? 61 : 59) != 61) {
                callback.onSetLockDismissed();
                this.listener = null;
            } else {
                callback.onSetLockDismissed();
                this.listener = null;
                int i2 = 95 / 0;
            }
        }
    }

    // Decodes an obfuscated string from one of the given inputs and stores it in result[0].
    private static void decodeString(char[] cArr, int i, byte[] bArr, int[] iArr, Object[] objArr) {
        // The decoder's key is looked up under hidden names that are gone (the resolver finds nothing): the value is empty.
        if (ClassResolver.resolveClass(1024, (char) 0, 32) == null) {
            objArr[0] = "";
            return;
        }
        // Any failure below, including exceptions from the reflective calls, reaches the outer
        // catch and is rethrown unchecked through sneakyThrow.
        try {
            DecodeState decodeState = new DecodeState();
            char[] cArr2 = charTable;
            // Each table char goes through a reflectively resolved static method taking an int,
            // producing a remapped copy of the same length; with an empty table the loop runs zero
            // times.
            if (cArr2 != null) {
                int length = cArr2.length;
                char[] cArr3 = new char[length];
                for (int i2 = 0; (i2 < length ? 4 : 86) != 86; i2++) {
                    char c = cArr2[i2];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Class<?> decoderClass = (Class<?>) ClassResolver.resolveClass(View.getDefaultSize(0, 0) + 346,
                                (char) (3190 - TextUtils.lastIndexOf("", '0')), TextUtils.getTrimmedLength("") + 19);
                        byte b = (byte) -1;
                        byte b1 = (byte) (b + 1);
                        charValue = (Character) decoderClass.getMethod(decodeName(b, b1, (byte) b1), int.class)
                                .invoke(null, args);
                    } catch (Throwable th) {
                        // Throwables with a cause, such as InvocationTargetException, are
                        // unwrapped so the invoked method's own exception is rethrown rather than
                        // the reflective wrapper.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cArr3[i2] = charValue;
                }
                cArr2 = cArr3;
            }
            int key;
            try {
                // The int returned here is subtracted from each looked-up table char in the loops
                // below.
                Object[] args = {decodeKey};
                float maxVolume = AudioTrack.getMaxVolume();
                key = (Integer) ((Class<?>) ClassResolver.resolveClass(1024
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) Gravity.getAbsoluteGravity(0, 0),
                        MotionEvent.axisFromString("") + 32)).getMethod("", int.class).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Byte input comes first; the char input and then the int input are used only when the
            // flags before them are false.
            if (useByteTable) {
                int i1 = decodeBranchState + 91;
                decodeBranchCounter = i1 % 128;
                char[] output;
                if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                    decodeState.length = bArr.length;
                    output = new char[decodeState.length];
                    decodeState.index = 0;
                } else {
                    int length = bArr.length;
                    decodeState.length = length;
                    output = new char[decodeState.length];
                    decodeState.index = 0;
                }
                // Output is filled front to back while input is read back to front: at index 0 of
                // a 3-element input, element 2 is read.
                while (decodeState.index < decodeState.length) {
                    int i4 = decodeBranchCounter + 43;
                    decodeBranchState = i4 % 128;
                    if ((i4 % 2 == 0 ? 91 : 34) != 34) {
                        output[decodeState.index] = (char) (cArr2[bArr[decodeState.length
                                / 0 % decodeState.index] - i] << key);
                        try {
                            Object[] args = {decodeState, decodeState};
                            int classId = 956 - ExpandableListView.getPackedPositionGroup(0L);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            ((Class<?>) ClassResolver.resolveClass(classId,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    29 - TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class)
                                    .invoke(null, args);
                            continue;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    // Each char is table[input[length - 1 - index] + offset] minus key; this byte
                    // path adds the offset while the char and int paths subtract it.
                    output[decodeState.index] = (char) (cArr2[bArr[decodeState.length
                            - 1 - decodeState.index] + i] - key);
                    try {
                        // Nothing else in this loop raises the index, so this reflective call
                        // receiving decodeState must advance it for the loop to end.
                        Object[] args = {decodeState, decodeState};
                        ((Class<?>) ClassResolver.resolveClass(Color.blue(0) + 956,
                                (char) TextUtils.getTrimmedLength(""), TextUtils.getCapsMode("", 0, 0) + 29))
                                .getMethod("", Object.class, Object.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                objArr[0] = new String(output);
                return;
            }
            // Reached only when useByteTable is false; cArr must then be non-null.
            if (useCharInput) {
                int i1 = decodeBranchCounter + 87;
                decodeBranchState = i1 % 128;
                decodeState.length = cArr.length;
                char[] output = new char[decodeState.length];
                decodeState.index = 0;
                while (decodeState.index < decodeState.length) {
                    // Same reversed lookup as the byte path, with the offset subtracted.
                    output[decodeState.index] = (char) (cArr2[cArr[decodeState.length
                            - 1 - decodeState.index] - i] - key);
                    try {
                        Object[] args = {decodeState, decodeState};
                        int classId = 955 - (byte) KeyEvent.getModifierMetaStateMask();
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class<?>) ClassResolver.resolveClass(classId,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 29 - Color.blue(0)))
                                .getMethod("", Object.class, Object.class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                objArr[0] = new String(output);
                return;
            }
            // Used only when both flags are false; iArr must then be non-null.
            decodeState.length = iArr.length;
            char[] output = new char[decodeState.length];
            decodeState.index = 0;
            while ((decodeState.index < decodeState.length ? 1 : 0) == 1) {
                output[decodeState.index] = (char) (cArr2[iArr[decodeState.length - 1
                        - decodeState.index] - i] - key);
                // Unlike the other two loops, this one advances the index directly.
                decodeState.index++;
            }
            objArr[0] = new String(output);
            int i1 = decodeBranchCounter + 9;
            decodeBranchState = i1 % 128;
        } catch (Throwable thrown) {
            // The returned type lets the caller write throw, which the compiler treats as ending
            // the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds 1 - 4 * b3 bytes: the first comes from b2, and each further byte subtracts the next
     * EMPTY_BYTES entry, starting at index b + 5. Example: decodeString passes b = -1 and b3 = 0,
     * giving size 1 and last 0, so the loop returns after its first byte without reading the
     * table.
     */
    private static String decodeName(byte b, byte b2, byte b3) {
        byte[] bArr = EMPTY_BYTES;
        int position = b + 4;
        int value = 110 - b2 * 3;
        int size = 1 - b3 * 4;
        byte[] bArr2 = new byte[size];
        int last = size - 1;
        int index;
        if (bArr == null) {
            index = 0;
            value = -position + value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bArr2[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) builds each char from high byte 0 and the byte's low eight
                // bits.
                return new String(bArr2, 0);
            }
            byte next = bArr[position];
            index++;
            value = -next + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass out
        // without a throws clause; the unchecked cast has no effect at run time.
        throw (T) thrown;
    }

    /**
     * Object's identity hash code for this instance, since the class does not override hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
