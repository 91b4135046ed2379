/*
 * Wraps an upstream source so that a supplied action runs at most once after the stream errors,
 * completes, is disposed or, in synchronous fused mode, is drained. subscribeActual gives each
 * subscriber a DoFinallyObserver, which forwards every signal downstream and then claims the
 * single run of the action through an atomic 0-to-1 change of its inherited integer state. The
 * same observer acts as a fusable queue by delegating to the upstream's queue when the upstream
 * offers one. It records whether fusion settled in synchronous mode, so that poll can tell when
 * the data has run out. Its isDisposed first checks reflectively loaded state before it reports
 * the upstream's disposed flag.
 */
package io.reactivex.internal.operators.observable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

import java.util.ArrayList;
import java.util.List;

import o.AbstractUpstreamObservable;
import o.ClassResolver;
import common.DecoderState;
import o.DisposableHandle;
import o.ErrorHooks;
import o.ExceptionUtil;
import o.FusableQueue;
import o.StreamObserver;
import o.StreamSource;
import o.ThrowingRunnable;

/**
 * The operator only holds the action; the once-only guard lives in each observer, so every
 * subscription runs onFinally independently.
 */
public final class ObservableDoFinally<T> extends AbstractUpstreamObservable<T, T> {
  private ThrowingRunnable onFinally;
  
  public ObservableDoFinally(StreamSource<T> source, ThrowingRunnable onFinally) {
    super(source);
    this.onFinally = onFinally;
  }
  
  @Override
  public final void subscribeActual(StreamObserver<? super T> observer) {
    this.source.subscribe(new DoFinallyObserver<>(observer, this.onFinally));
  }
  
  /**
   * The inherited int value is 0 until the action has been claimed and 1 afterwards; every path
   * that runs onFinally must first win compareAndSet(0, 1).
   */
  static final class DoFinallyObserver<T> extends BasicIntQueueDisposable<T> implements StreamObserver<T> {
    private static final long serialVersionUID = 4109457741734051389L;
    
    private StreamObserver<? super T> downstream;
    
    private ThrowingRunnable onFinally;
    
    /**
     * Set only in onSubscribe; dispose and isDisposed dereference it without a check, so they
     * assume the subscription has already happened.
     */
    private DisposableHandle upstream;
    
    /**
     * Non-null only when the upstream is itself a fusable queue; clear, isEmpty and poll use it
     * unchecked, so they depend on fusion having been granted, which requestFusion does only when
     * qs is set.
     */
    private FusableQueue<T> qs;
    
    /**
     * True only when the upstream granted mode 1; in that mode a null from poll means the stream
     * has ended.
     */
    private boolean syncMode;
    
    public static final byte[] altStringTable = {};

    public static final byte[] stringTable;

    public static final int keySeed;
    public static final int keyOffset;
    private static byte[] decodeTable;
    public static final int decodeOffset;
    /**
     * Mixed into every key of decodeStringThree, so changing it changes every string that method
     * produces.
     */
    private static long decodeChecksum;

    static {
        keySeed = 171;
        stringTable = new byte[]{};
        keyOffset = 9;
        decodeTable = new byte[]{};
        decodeOffset = 9;
        decodeChecksum = -3932885417756387196L;
    }
    
    DoFinallyObserver(StreamObserver<? super T> actual, ThrowingRunnable onFinally) {
      this.downstream = actual;
      this.onFinally = onFinally;
    }
    
    @Override
    public final void onSubscribe(DisposableHandle d) {
      // validate refuses a second upstream while one is already stored, so downstream receives
      // onSubscribe only once.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;
        if (d instanceof FusableQueue)
          this.qs = (FusableQueue<T>)d; 
        // Downstream gets this wrapper rather than the upstream, so its dispose and fusion calls
        // pass through the once-only guard.
        this.downstream.onSubscribe(this);
      } 
    }
    
    @Override
    public final void onNext(T t) {
      this.downstream.onNext(t);
    }
    
    @Override
    public final void onError(Throwable t) {
      // Downstream is signalled before the action runs, so onFinally starts only after the
      // terminal event has been delivered.
      this.downstream.onError(t);
      // Only the first of onError, onComplete, dispose or a draining poll gets past this; every
      // later call skips the action.
      if (compareAndSet(0, 1))
        try {
          this.onFinally.run();
        } catch (Throwable ex) {
          // Fatal errors are rethrown; any other failure of the action goes to the global error
          // hook, because downstream has already terminated.
          ExceptionUtil.throwIfFatal(ex);
          ErrorHooks.onError(ex);
        }  
    }
    
    @Override
    public final void onComplete() {
      this.downstream.onComplete();
      if (compareAndSet(0, 1))
        try {
          this.onFinally.run();
        } catch (Throwable ex) {
          ExceptionUtil.throwIfFatal(ex);
          ErrorHooks.onError(ex);
        }  
    }
    
    @Override
    public final void dispose() {
      // The upstream is cancelled before the action runs; a dispose that follows a terminal event
      // still reaches the upstream but does not run the action again.
      this.upstream.dispose();
      if (compareAndSet(0, 1))
        try {
          this.onFinally.run();
        } catch (Throwable ex) {
          ExceptionUtil.throwIfFatal(ex);
          ErrorHooks.onError(ex);
        }  
    }
    
    // Refreshes or reuses a reflectively stored pair of values and throws when they differ,
    // before reporting the upstream's disposed state.
    @Override
    public final boolean isDisposed() {
      try {
        Object[] state;
        loaded: {
          stale: {
            try {
              // The freshness check reads a stored timestamp from a resolved holder class; a
              // stored -1, or a stored value more than 2011 below the current clock reading, sends
              // control to the reload path. For example, a stored 1000 against a clock of 3012
              // gives 3011 < 3012, so the state is reloaded.
              float length = PointF.length(0.0F, 0.0F);
              long threadTime = SystemClock.currentThreadTimeMillis();
              Class holder = (Class) ClassResolver.resolve(114
                      - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                      (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                      - 1), 24 - Drawable.resolveOpacity(0, 0));
              byte fieldKey = (byte) stringTable[17];
              long storedTime = holder.getField(decodeStringOne(fieldKey, (byte) (fieldKey - 1), (byte) stringTable[17])).getLong(null);
              if (storedTime == -1L) {
                break stale;
              }
              int classKey = 42451 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
              char[] className = {};
              Object[] classResult = new Object[1];
              decodeStringThree(classKey, className, classResult);
              Class<?> clockClass = Class.forName((String) classResult[0]);
              int methodKey = 41911 - (ViewConfiguration.getScrollBarSize() >> 8);
              char[] methodName = {};
              Object[] methodResult = new Object[1];
              decodeStringThree(methodKey, methodName, methodResult);
              if (storedTime + 2011L < ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                break stale;
              }
            } catch (Exception e) {
              // Any reflective failure here is replaced by a bare RuntimeException, so the
              // original cause does not reach the caller.
              throw new RuntimeException();
            }
            // Fresh path: reuse the state array already stored in the holder's field and skip the
            // reload entirely.
            Class holder = (Class) ClassResolver.resolve(113 - MotionEvent.axisFromString(""),
                    (char) View.resolveSize(0, 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24);
            byte[] table = stringTable;
            byte fieldKey = (byte) (table[17] - 1);
            byte fieldOffset = (byte) table[17];
            state = (Object[]) holder.getField(decodeStringOne(fieldKey, fieldOffset, (byte) (fieldOffset - 1))).get(null);
            break loaded;
          }
          // Reload path: a Context is obtained reflectively, and when no application context is
          // available the check is skipped and only the upstream's disposed flag is returned.
          int classKey = (ViewConfiguration.getTouchSlop() >> 8) + 7477;
          char[] className = {};
          Object[] classResult = new Object[1];
          decodeStringThree(classKey, className, classResult);
          Class<?> contextOwner = Class.forName((String) classResult[0]);
          int methodKey = 55229 - ExpandableListView.getPackedPositionGroup(0L);
          char[] methodName = {};
          Object[] methodResult = new Object[1];
          decodeStringThree(methodKey, methodName, methodResult);
          Context context = (Context) contextOwner.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            return this.upstream.isDisposed();
          }
          int intValue;
          try {
            // An int is derived from this observer by a reflectively resolved static helper; the
            // catch unwraps the invocation wrapper, so the helper's own exception propagates.
            Object[] arguments = {this};
            byte lengthKey = (byte) decodeTable[9];
            byte seed = (byte) decodeOffset;
            Object[] classNameResult = new Object[1];
            decodeStringFour(lengthKey, (byte) (lengthKey | 0x24), seed, classNameResult);
            Class<?> helperClass = Class.forName((String) classNameResult[0]);
            byte methodLengthKey = (byte) decodeTable[9];
            byte methodOffsetKey = (byte) -decodeTable[35];
            byte methodSeed = (byte) (decodeOffset - 1);
            Object[] methodNameResult = new Object[1];
            decodeStringFour(methodLengthKey, methodOffsetKey, methodSeed, methodNameResult);
            intValue = (Integer) helperClass.getMethod((String) methodNameResult[0], Object.class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // The new state array comes from a static method with a (type, int, int) signature,
            // called with the context, the int computed above and the constant 4.
            Object[] arguments = new Object[3];
            arguments[2] = 4;
            arguments[1] = intValue;
            arguments[0] = context;
            byte lengthKey = (byte) (altStringTable[18] - 1);
            byte offsetKey = (byte) altStringTable[18];
            Class<?> loaderClass = Class.forName(decodeStringTwo(lengthKey, offsetKey, (byte) (offsetKey - 1)));
            byte nameKey = (byte) altStringTable[18];
            String loaderMethod = decodeStringTwo(nameKey, (byte) (nameKey - 1), (byte) altStringTable[18]);
            Class[] parameterTypes = new Class[3];
            byte typeKey = (byte) decodeTable[25];
            byte typeOffset = (byte) typeKey;
            Object[] typeResult = new Object[1];
            decodeStringFour(typeKey, typeOffset, (byte) typeOffset, typeResult);
            parameterTypes[0] = Class.forName((String) typeResult[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            state = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The new state is stored first and the current clock value after it, so a following
          // call within the 2011 window takes the fresh path.
          int holderKey = 113 - TextUtils.lastIndexOf("", '0', 0, 0);
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Class stateHolder = (Class) ClassResolver.resolve(holderKey,
                  (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                  24 - (ViewConfiguration.getTapTimeout() >> 16));
          byte[] table = stringTable;
          byte fieldKey = (byte) (table[17] - 1);
          byte fieldOffset = (byte) table[17];
          stateHolder.getField(decodeStringOne(fieldKey, fieldOffset, (byte) (fieldOffset - 1))).set(null, state);
          long longValue;
          try {
            int clockClassKey = 42451 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char[] clockClassName = {};
            Object[] clockClassResult = new Object[1];
            decodeStringThree(clockClassKey, clockClassName, clockClassResult);
            Class<?> clockClass = Class.forName((String) clockClassResult[0]);
            int clockMethodKey = 41911 - (ViewConfiguration.getEdgeSlop() >> 16);
            char[] clockMethodName = {};
            Object[] clockMethodResult = new Object[1];
            decodeStringThree(clockMethodKey, clockMethodName, clockMethodResult);
            longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodResult[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long timestamp = longValue;
          float length = PointF.length(0.0F, 0.0F);
          Class timeHolder = (Class) ClassResolver.resolve((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 114,
                  (char) TextUtils.getOffsetBefore("", 0), 24 - (ViewConfiguration.getScrollBarSize() >> 8));
          byte[] timeTable = stringTable;
          byte timeKey = (byte) timeTable[17];
          timeHolder.getField(decodeStringOne(timeKey, (byte) (timeKey - 1), (byte) timeTable[17])).set(null, timestamp);
        }
        // Slots 0 and 1 must each hold an int array; only the first element of each is compared.
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        // On a mismatch, two helper methods are each called with the state and their results are
        // collected into a local list. The call then throws a RuntimeException whose message is
        // the actual value, so isDisposed never returns in this case.
        if (actual != expected) {
          List list = new ArrayList<>();
          Object first;
          try {
            Object[] arguments = {state};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            first = ((Class) ClassResolver.resolve(1188
                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (char) (16057 - android.os.Process.getGidForName("")),
                    TextUtils.indexOf("", "", 0) + 48)).getMethod("read", Object[].class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(first);
          Object second;
          try {
            Object[] arguments = {state};
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int classKey = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1188;
            char classSeed = (char) (Color.rgb(0, 0, 0) + 16793274);
            float length = PointF.length(0.0F, 0.0F);
            second = ((Class) ClassResolver.resolve(classKey, classSeed,
                    48 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(second);
          throw new RuntimeException(String.valueOf(actual));
        }
        return this.upstream.isDisposed();
      } catch (Throwable undeclared) {
        // Reflective calls and the rethrown causes can raise any Throwable, including checked
        // ones; sneakyThrow lets them leave a method that declares none.
        throw sneakyThrow(undeclared);
      }
    }

    // Decodes a string from decodeTable by a running byte difference.
    private static void decodeStringFour(byte lengthKey, byte offsetKey, short seed, Object[] result) {
        byte[] table = decodeTable;
        // The output has 23 - 7*lengthKey bytes, so lengthKey 2 gives 9 bytes. The first byte is
        // seed + 97, and each later byte is the previous value minus the next table entry minus 4.
        int start = seed + 97;
        int length = 23 - lengthKey * 7;
        int index = offsetKey + 4;
        byte[] out = new byte[length];
        int value;
        int delta;
        int position;
        if (table == null) {
            delta = index;
            position = 0;
            value = length;
        } else {
            position = 0;
            out[position++] = (byte) start;
            if (position == length) {
                // The String(byte[], int) constructor uses its int as the high byte of every char,
                // so 0 maps each byte straight to a char in the range 0 to 255, with negative
                // bytes becoming chars 128 to 255.
                result[0] = new String(out, 0);
                return;
            }
            delta = table[index];
            value = start;
        }
        while (true) {
            index++;
            value = value - delta - 4;
            out[position++] = (byte) value;
            if (position == length) {
                break;
            }
            delta = table[index];
        }
        result[0] = new String(out, 0);
    }

    // Decodes the given characters with a position-dependent XOR key.
    private static void decodeStringThree(int key, char[] encoded, Object[] result) {
        DecoderState rollingWindow = new DecoderState();
        rollingWindow.key = key;
        long[] decoded = new long[encoded.length];
        rollingWindow.index = 0;
        while (rollingWindow.index < encoded.length) {
            // Each char is XORed with its index times the key and with a constant derived from
            // decodeChecksum; the narrowing cast below keeps only the low 16 bits.
            decoded[rollingWindow.index] = encoded[rollingWindow.index] ^ (long) rollingWindow.index * rollingWindow.key
                    ^ (decodeChecksum ^ 0x191a66bcded5f4e3L);
            rollingWindow.index++;
        }
        char[] chars = new char[decoded.length];
        rollingWindow.index = 0;
        while (rollingWindow.index < encoded.length) {
            chars[rollingWindow.index] = (char) ((int) decoded[rollingWindow.index]);
            rollingWindow.index++;
        }
        result[0] = new String(chars);
    }

    // Decodes a string from altStringTable by a running byte difference.
    private static String decodeStringTwo(int lengthKey, byte offsetKey, short seed) {
        // The output has 37 - 33*lengthKey bytes, so lengthKey 1 gives 4 bytes. The first byte is
        // 7*seed + 107, and each later byte subtracts the next table entry plus 1, reading from
        // index 3*offsetKey + 4.
        int start = offsetKey * 3 + 4;
        int length = 37 - lengthKey * 33;
        byte[] table = altStringTable;
        int value = seed * 7 + 107;
        byte[] out = new byte[length];
        int position;
        int index;
        if (table == null) {
            index = start + 1;
            position = 0;
            value = start - length - 1;
        } else {
            position = 0;
            index = start;
        }
        while (true) {
            out[position++] = (byte) value;
            if (position == length) {
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            value = value - delta - 1;
        }
    }

    // Decodes a string from stringTable by a running byte difference.
    private static String decodeStringOne(int offsetKey, int seed, short lengthKey) {
        // Reading starts at stringTable index 3*offsetKey + 4 and produces 24*lengthKey + 4 bytes,
        // so lengthKey 0 gives 4. The first byte is 32*seed + 82, and each later byte subtracts
        // the next table entry from the running value.
        int index = offsetKey * 3 + 4;
        int length = lengthKey * 24 + 4;
        byte[] table = stringTable;
        int delta = seed * 32 + 82;
        byte[] out = new byte[length];
        int value;
        int position;
        if (table == null) {
            position = 0;
            value = index;
        } else {
            value = delta;
            position = 0;
            out[position++] = (byte) value;
            if (position == length) {
                return new String(out, 0);
            }
            delta = table[index];
        }
        while (true) {
            value -= delta;
            index++;
            out[position++] = (byte) value;
            if (position == length) {
                return new String(out, 0);
            }
            delta = table[index];
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only allows callers to write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void clear() {
      // This delegates to the upstream queue and is valid only after fusion has been granted,
      // since qs may otherwise be null.
      this.qs.clear();
    }
    
    @Override
    public final boolean isEmpty() {
      return this.qs.isEmpty();
    }
    
    @Override
    public final T poll() throws Exception {
      // In synchronous fusion there is no separate completion signal, so a null poll marks the end
      // and triggers the action once; in other modes a null only means the queue is empty for now.
      T t = this.qs.poll();
      if (t == null && this.syncMode && compareAndSet(0, 1))
        try {
          this.onFinally.run();
        } catch (Throwable ex) {
          ExceptionUtil.throwIfFatal(ex);
          ErrorHooks.onError(ex);
        }  
      return t;
    }
    
    @Override
    public final int requestFusion(int mode) {
      FusableQueue<T> qd = this.qs;
      // Requests carrying the 0x4 flag, which is RxJava's boundary flag, are refused with 0, as is
      // any upstream that cannot fuse; otherwise the upstream's answer is passed back unchanged.
      if (qd != null && (mode & 0x4) == 0) {
        int m = qd.requestFusion(mode);
        // A result of 0 leaves syncMode untouched, 1 sets it, and any other granted mode clears
        // it. For example, if the upstream grants 2, syncMode is false and a null from poll never
        // runs the action.
        if (m != 0)
          this.syncMode = (m == 1); 
        return m;
      } 
      return 0;
    }
  }
}
