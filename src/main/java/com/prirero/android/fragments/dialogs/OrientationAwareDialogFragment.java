/*
 * A DialogFragment base class that reports device orientation, corrected for the display rotation,
 * to subclasses through onRotation. Before onCreate calls super.onCreate and stores the default
 * Display, it runs five checks by reflection, on classes and members whose names are built at run
 * time by the static decode helpers. Each check reuses a stored result array until a stored
 * timestamp ages past an interval, then recomputes and stores both. onResume creates the listener
 * once and enables it, onPause disables it, and the listener reads the Display that onCreate
 * stored.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import common.DecodeState;
import o.LogEvent;
import o.MismatchReport;

/**
 * Dialog fragment that listens for orientation changes using
 * {@link LogEvent.OrientationListener}
 */

public abstract class OrientationAwareDialogFragment extends DialogFragment {
	/**
	 * Created lazily on the first onResume and kept for the fragment's lifetime, so later resumes
	 * only re-enable it; onPause guards against it being null.
	 */
	public LogEvent.OrientationListener orientationListener;
	/**
	 * Assigned at the end of onCreate and read on every orientation callback, so it must be set
	 * before onResume enables the listener.
	 */
	public Display display;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The whole body sits in one try so that the rethrown causes below compile in a method
		// without a throws clause; every Throwable leaves through sneakyThrow unchanged.
		try {
			// convertQuartSecToDecDegrees(0) is 0.0, so the sign expression on the next call adds
			// 0 and the seed base is 112.
			double tapQuartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			Object[] clockClassOut = new Object[1];
			// Results come back through a one-element Object array; this call yields the class
			// name and the next one the static no-argument method that every check treats as its
			// clock.
			decodeChars((android.os.Process.getThreadPriority(0) + 20 >> 6) + 22, new char[]{},
					(ViewConfiguration.getTapTimeout() >> 16) + 22,
					(tapQuartSec > 0.0 ? 1 : tapQuartSec == 0.0 ? 0 : -1) + 112, false, clockClassOut);
			String clockClass = (String) clockClassOut[0];
			long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			Object[] clockMethodOut = new Object[1];
			decodeChars(TextUtils.indexOf("", "") + 4, new char[]{},
					(actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 14,
					(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 116, false, clockMethodOut);
			String clockMethod = (String) clockMethodOut[0];

			// Each check below reuses its stored result until the stored timestamp plus the given interval has passed.
			Object[] firstCheck;
			// The labeled blocks make up the cache logic: breaking out of firstRefresh runs the
			// recompute code after it, while falling through reads the stored array and then
			// breaks out of firstDone.
			firstDone: {
				firstRefresh: {
					try {
						// Reads the stored timestamp as a static long; the same decode arguments
						// are used at the store further down, so both name one field and must
						// change together.
						long lastCheck = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0') + 62,
								(char) KeyEvent.keyCodeFromString(""), View.combineMeasuredStates(0, 0) + 3))
								.getField(decodeStringWithTable((byte) stringTable[86], (byte) stringTable[55], (byte) -stringTable[3])).getLong(null);
						// A timestamp of -1 means no result has been stored yet, so a recompute is
						// forced.
						if (lastCheck == -1L) {
							break firstRefresh;
						}
						// Worked case: with lastCheck 10000 the cache holds through a clock value
						// of 11917; at 12000, 11917 < 12000 and the result is recomputed.
						if (lastCheck + 1917L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
							break firstRefresh;
						}
					} catch (Exception e) {
						// Any reflection failure here, including a missing field or method, is
						// replaced by a RuntimeException that has no message and no cause.
						throw new RuntimeException();
					}
					double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					float maxVolume = AudioTrack.getMaxVolume();
					// The sign terms reduce to fixed offsets: the quarter-second term is 0, and
					// getMaxVolume returns 1.0, giving 0 for the char argument. lastIndexOf on an
					// empty string is -1, giving 3.
					Class holder = (Class) ClassResolver.resolve(61 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
							(char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
							TextUtils.lastIndexOf("", '0', 0, 0) + 4);
					byte key = (byte) stringTable[17];
					// Cached path: the array stored by an earlier run is used as is, with no new
					// checksum.
					firstCheck = (Object[]) holder.getField(decodeStringWithTable(key, (byte) key, (byte) stringTable[5])).get(null);
					break firstDone;
				}
				Object instance;
				try {
					// Builds a fresh instance through the resolved class's no-argument
					// constructor, for the checksum call below.
					instance = ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 139,
							(char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
							8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getDeclaredConstructor((Class[]) null)
							.newInstance((Object[]) null);
				} catch (Throwable e) {
					// Reflective calls wrap the callee's exception in InvocationTargetException,
					// so the cause is rethrown when present, letting the callee's own exception
					// reach the caller.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int checksum;
				try {
					Object[] args = {instance};
					Class holder = (Class) ClassResolver.resolve(Color.blue(0) + 61,
							(char) View.resolveSizeAndState(0, 0, 0),
							3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
					byte key = (byte) stringTable[17];
					// The checksum comes from a static method on the resolved class, looked up by
					// a decoded name and by the parameter type resolved on the following lines,
					// and called with the new instance.
					checksum = (Integer) holder.getMethod(decodeStringWithTable(key, (byte) key, (byte) stringTable[5]),
							(Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 64,
							(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
							ExpandableListView.getPackedPositionChild(0L) + 33)).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Every check array holds the actual value in element 0 and the expected one in
				// element 1, each inside its own int[1]; a recomputed first check pairs 0 with the
				// checksum, so it passes only when the checksum is 0.
				firstCheck = new Object[]{new int[1], new int[1]};
				((int[]) firstCheck[0])[0] = 0;
				((int[]) firstCheck[1])[0] = checksum;
				double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				Class checkHolder = (Class) ClassResolver.resolve(61 - ExpandableListView.getPackedPositionType(0L),
						(char) KeyEvent.normalizeMetaState(0),
						(quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 3);
				byte key = (byte) stringTable[17];
				// The array is stored before the clock is read; if reading the clock fails, the
				// timestamp stays old and the next onCreate recomputes again.
				checkHolder.getField(decodeStringWithTable(key, (byte) key, (byte) stringTable[5])).set(null, firstCheck);
				long now;
				try {
					now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				Class timeHolder = (Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 61,
						(char) (ImageFormat.getBitsPerPixel(0) + 1), 51 - AndroidCharacter.getMirror('0'));
				timeHolder.getField(decodeStringWithTable((byte) stringTable[86], (byte) stringTable[55], (byte) -stringTable[3])).set(null, timestamp);
			}
			// Compared after both paths, so a cached array is checked in the same way as a fresh
			// one.
			int firstExpected = ((int[]) firstCheck[1])[0];
			int firstActual = ((int[]) firstCheck[0])[0];
			if (firstActual != firstExpected) {
				new MismatchReport(firstActual, firstExpected, 4096);
				// For any int n, (n - 1) * n is even, so the divisor here is 0 and this line
				// throws ArithmeticException before makeText runs; for example n = 3 gives 6 % 2 =
				// 0.
				Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show();
			}

			// Breaking out of secondDone skips the whole second check, including its comparison.
			// That happens when no Context can be obtained.
			secondDone: {
				Object[] secondCheck;
				secondCached: {
					byte timeKey;
					secondRefresh: {
						try {
							int classId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 96;
							double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							Class holder = (Class) ClassResolver.resolve(classId,
									(char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
									17 - android.os.Process.getGidForName(""));
							// Assigned before either break inside the try, so timeKey is
							// definitely assigned when the refresh code reuses it for the method
							// lookup and the timestamp store.
							timeKey = (byte) 23;
							long lastCheck = holder.getField(decodeStringWithTable(timeKey, (byte) stringTable[42], (byte) stringTable[11])).getLong(null);
							if (lastCheck == -1L) {
								break secondRefresh;
							}
							// Same expiry rule as the first check, with an interval of 1850
							// instead of 1917.
							if (lastCheck + 1850L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
								break secondRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						int classId = 96 - (ViewConfiguration.getTouchSlop() >> 8);
						long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class holder = (Class) ClassResolver.resolve(classId,
								(char) (1 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)),
								View.MeasureSpec.getMode(0) + 18);
						// tableOffset | 0x11 is 66 | 17 = 83, and 83 & 0x3d is 17; these are the
						// first two decode arguments of the array field name.
						byte checkKey = (byte) (tableOffset | 0x11);
						secondCheck = (Object[]) holder.getField(decodeStringWithTable(checkKey, (byte) (checkKey & 0x3d), (byte) stringTable[43])).get(null);
						break secondCached;
					}
					Object[] contextClassOut = new Object[1];
					decodeChars(24 - TextUtils.indexOf("", '0', 0, 0), new char[]{},
							25 - (byte) KeyEvent.getModifierMetaStateMask(),
							TextUtils.lastIndexOf("", '0') + 113, true, contextClassOut);
					// The decoded class and its static no-argument method supply a Context, which
					// is then narrowed to its application context.
					Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
					long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
					long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
					Object[] contextMethodOut = new Object[1];
					decodeChars((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 12, new char[]{},
							19 - (zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1),
							Color.argb(0, 0, 0, 0) + 119, true, contextMethodOut);
					Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// With no Context nothing is stored or compared, and onCreate continues with
					// the third check.
					if (context == null) {
						break secondDone;
					}
					int instanceId;
					try {
						// A decoded static method taking one Object maps this fragment to an int,
						// which is passed to the check method together with the Context.
						Object[] args = {this};
						byte seed = (byte) mirrorTable[25];
						byte seed2 = (byte) seed;
						Object[] idClassOut = new Object[1];
						decodeTable(seed, seed2, (byte) seed2, idClassOut);
						Class<?> idHolder = Class.forName((String) idClassOut[0]);
						byte methodSeed = (byte) mirrorTable[25];
						byte methodStart = (byte) writeKey;
						byte methodEnd = (byte) mirrorTable[9];
						Object[] idMethodOut = new Object[1];
						decodeTable(methodSeed, methodStart, methodEnd, idMethodOut);
						instanceId = ((Integer) idHolder.getMethod((String) idMethodOut[0], Object.class).invoke(null, args)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] args = new Object[2];
						args[1] = instanceId;
						args[0] = context;
						// Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the class argument is
						// 96, matching the other second-check lookups.
						secondCheck = (Object[]) ((Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777312,
								(char) (ViewConfiguration.getLongPressTimeout() >> 16),
								18 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
								.getMethod(decodeStringWithTable(timeKey, (byte) stringTable[42], (byte) stringTable[11]), Context.class, int.class)
								.invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					float minVolume = AudioTrack.getMinVolume();
					Class checkHolder = (Class) ClassResolver.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
							+ 96, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
							18 - KeyEvent.keyCodeFromString(""));
					byte checkKey = (byte) (tableOffset | 0x11);
					checkHolder.getField(decodeStringWithTable(checkKey, (byte) (checkKey & 0x3d), (byte) stringTable[43])).set(null, secondCheck);
					long now;
					try {
						now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					Class timeHolder = (Class) ClassResolver.resolve(96 - TextUtils.indexOf("", ""),
							(char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 18);
					// The timestamp is written last, once the new array has been stored.
					timeHolder.getField(decodeStringWithTable(timeKey, (byte) stringTable[42], (byte) stringTable[11])).set(null, timestamp);
				}
				int secondExpected = ((int[]) secondCheck[1])[0];
				int secondActual = ((int[]) secondCheck[0])[0];
				if (secondActual != secondExpected) {
					new MismatchReport(secondActual, secondExpected, 512);
					// Unboxing a null Integer throws NullPointerException here, so makeText is
					// never reached.
					Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
				}
			}

			// The third check follows the second: it skips on a null Context, reuses its result
			// for 2032 time units and fails the same way as the first check.
			thirdDone: {
				Object[] thirdCheck;
				thirdCached: {
					thirdRefresh: {
						try {
							long lastCheck = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
									>> 16) + 96, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
									18 - KeyEvent.normalizeMetaState(0)))
									.getField(decodeStringWithTable((byte) stringTable[86], (byte) stringTable[55], (byte) -stringTable[3])).getLong(null);
							if (lastCheck == -1L) {
								break thirdRefresh;
							}
							if (lastCheck + 2032L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
								break thirdRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						// tableOffset | 0x14 is 66 | 20 = 86; the same three decode arguments are
						// used when the array is stored below.
						thirdCheck = (Object[]) ((Class) ClassResolver.resolve(96 - TextUtils.indexOf("", ""),
								(char) (ViewConfiguration.getEdgeSlop() >> 16),
								17 - ExpandableListView.getPackedPositionChild(0L)))
								.getField(decodeStringWithTable((byte) (tableOffset | 0x14), (byte) 49, (byte) 30)).get(null);
						break thirdCached;
					}
					float complexToFloat = TypedValue.complexToFloat(0);
					Object[] contextClassOut = new Object[1];
					decodeChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 25, new char[]{},
							(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 26,
							(ViewConfiguration.getTapTimeout() >> 16) + 112, true, contextClassOut);
					Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
					Object[] contextMethodOut = new Object[1];
					decodeChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 13, new char[]{},
							17 - TextUtils.lastIndexOf("", '0'),
							TextUtils.lastIndexOf("", '0', 0) + 120, true, contextMethodOut);
					Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					if (context == null) {
						break thirdDone;
					}
					int instanceId;
					try {
						Object[] args = {this};
						byte seed = (byte) mirrorTable[25];
						byte seed2 = (byte) seed;
						Object[] idClassOut = new Object[1];
						decodeTable(seed, seed2, (byte) seed2, idClassOut);
						Class<?> idHolder = Class.forName((String) idClassOut[0]);
						byte methodSeed = (byte) mirrorTable[25];
						byte methodStart = (byte) writeKey;
						byte methodEnd = (byte) mirrorTable[9];
						Object[] idMethodOut = new Object[1];
						decodeTable(methodSeed, methodStart, methodEnd, idMethodOut);
						instanceId = ((Integer) idHolder.getMethod((String) idMethodOut[0], Object.class).invoke(null, args)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] args = new Object[2];
						args[1] = instanceId;
						args[0] = context;
						// complexToFraction(0, 0, 0) is 0, so the class argument stays 96.
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						thirdCheck = (Object[]) ((Class) ClassResolver.resolve(96
								- (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
								(char) TextUtils.indexOf("", ""), TextUtils.indexOf("", '0') + 19))
								.getMethod(decodeStringWithTable((byte) stringTable[86], (byte) stringTable[55], (byte) -stringTable[3]), Context.class,
								int.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					((Class) ClassResolver.resolve(96 - Color.blue(0), (char) TextUtils.getTrimmedLength(""),
							Gravity.getAbsoluteGravity(0, 0) + 18))
							.getField(decodeStringWithTable((byte) (tableOffset | 0x14), (byte) 49, (byte) 30)).set(null, thirdCheck);
					long now;
					try {
						now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					Class timeHolder = (Class) ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 97,
							(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							18 - (ViewConfiguration.getPressedStateDuration() >> 16));
					timeHolder.getField(decodeStringWithTable((byte) stringTable[86], (byte) stringTable[55], (byte) -stringTable[3])).set(null, timestamp);
				}
				// Element layout as in the first check: element 1 is expected and element 0 is
				// actual.
				int thirdExpected = ((int[]) thirdCheck[1])[0];
				int thirdActual = ((int[]) thirdCheck[0])[0];
				if (thirdActual != thirdExpected) {
					new MismatchReport(thirdActual, thirdExpected, 4);
					// As in the first check, the divisor (n - 1) * n % 2 is zero for every int, so
					// ArithmeticException is thrown.
					Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
				}
			}

			// The fourth check needs no Context; its check method takes only the int derived from
			// this fragment. The interval is 1989.
			Object[] fourthCheck;
			fourthDone: {
				fourthRefresh: {
					try {
						Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 96,
								(char) KeyEvent.keyCodeFromString(""),
								18 - (ViewConfiguration.getWindowTouchSlop() >> 8));
						byte key = (byte) stringTable[17];
						long lastCheck = holder.getField(decodeStringWithTable(key, (byte) key, (byte) stringTable[5])).getLong(null);
						if (lastCheck == -1L) {
							break fourthRefresh;
						}
						if (lastCheck + 1989L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
							break fourthRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					int classId = 95 - (byte) KeyEvent.getModifierMetaStateMask();
					double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					Class holder = (Class) ClassResolver.resolve(classId,
							(char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
							(ViewConfiguration.getJumpTapTimeout() >> 16) + 18);
					byte key = (byte) stringTable[17];
					// The array field name is decoded with a literal 56 as its first argument,
					// while the timestamp field of the same check uses stringTable[17]; the store
					// below repeats the 56 form.
					fourthCheck = (Object[]) holder.getField(decodeStringWithTable((byte) 56, key, (byte) key)).get(null);
					break fourthDone;
				}
				int instanceId;
				try {
					Object[] args = {this};
					byte seed = (byte) mirrorTable[25];
					byte seed2 = (byte) seed;
					Object[] idClassOut = new Object[1];
					decodeTable(seed, seed2, (byte) seed2, idClassOut);
					Class<?> idHolder = Class.forName((String) idClassOut[0]);
					byte methodSeed = (byte) mirrorTable[25];
					byte methodStart = (byte) writeKey;
					byte methodEnd = (byte) mirrorTable[9];
					Object[] idMethodOut = new Object[1];
					decodeTable(methodSeed, methodStart, methodEnd, idMethodOut);
					instanceId = ((Integer) idHolder.getMethod((String) idMethodOut[0], Object.class).invoke(null, args)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					Object[] args = {instanceId};
					long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
					int classId = 97 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
					char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
					float minVolume = AudioTrack.getMinVolume();
					Class holder = (Class) ClassResolver.resolve(classId, classKey,
							18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
					byte key = (byte) stringTable[17];
					// A static method with one int parameter yields the new array.
					fourthCheck = (Object[]) holder.getMethod(decodeStringWithTable(key, (byte) key, (byte) stringTable[5]), int.class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				Class checkHolder = (Class) ClassResolver.resolve(96 - TextUtils.getOffsetAfter("", 0),
						(char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), TextUtils.getOffsetBefore("", 0) + 18);
				byte key = (byte) stringTable[17];
				checkHolder.getField(decodeStringWithTable((byte) 56, key, (byte) key)).set(null, fourthCheck);
				long now;
				try {
					now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				Class timeHolder = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 96,
						(char) (TextUtils.indexOf("", '0') + 1), TextUtils.lastIndexOf("", '0', 0, 0) + 19);
				byte timeKey = (byte) stringTable[17];
				timeHolder.getField(decodeStringWithTable(timeKey, (byte) timeKey, (byte) stringTable[5])).set(null, timestamp);
			}
			int fourthExpected = ((int[]) fourthCheck[1])[0];
			int fourthActual = ((int[]) fourthCheck[0])[0];
			if (fourthActual != fourthExpected) {
				// On a mismatch, element 2 is read and cast to String, so the array needs at least
				// three elements there. Then a RuntimeException whose message is the actual value
				// ends onCreate.
				new ArrayList<>().add((String) fourthCheck[2]);
				throw new RuntimeException(String.valueOf(fourthActual));
			}

			// The fifth check refreshes after 1906 units, and its check method takes a Context and
			// two ints.
			Object[] fifthCheck;
			fifthDone: {
				fifthRefresh: {
					try {
						Class holder = (Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 114,
								(char) (ViewConfiguration.getPressedStateDuration() >> 16),
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 24);
						byte key = (byte) (tableOffset | 0x11);
						long lastCheck = holder.getField(decodeStringWithTable(key, (byte) (key & 0x3d), (byte) stringTable[43])).getLong(null);
						if (lastCheck == -1L) {
							break fifthRefresh;
						}
						if (lastCheck + 1906L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue()) {
							break fifthRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					int classId = 114 - (ViewConfiguration.getFadingEdgeLength() >> 16);
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					fifthCheck = (Object[]) ((Class) ClassResolver.resolve(classId,
							(char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
							View.MeasureSpec.makeMeasureSpec(0, 0) + 24))
							.getField(decodeStringWithTable((byte) (tableOffset | 0x14), (byte) 49, (byte) 30)).get(null);
					break fifthDone;
				}
				Object[] contextClassOut = new Object[1];
				decodeChars(25 - (ViewConfiguration.getPressedStateDuration() >> 16), new char[]{},
						26 - (ViewConfiguration.getFadingEdgeLength() >> 16),
						111 - android.os.Process.getGidForName(""), true, contextClassOut);
				Class<?> contextHolder = Class.forName((String) contextClassOut[0]);
				long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
				Object[] contextMethodOut = new Object[1];
				decodeChars(13 - TextUtils.getTrimmedLength(""), new char[]{},
						(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 17,
						119 - (android.os.Process.myPid() >> 22), true, contextMethodOut);
				Context context = (Context) contextHolder.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				if (context == null) {
					// Without a Context, onCreate finishes here with the same super.onCreate and
					// Display steps as the normal end, and the fifth comparison is skipped.
					super.onCreate(savedInstanceState);
					this.display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
					return;
				}
				int instanceId;
				try {
					Object[] args = {this};
					byte seed = (byte) mirrorTable[25];
					byte seed2 = (byte) seed;
					Object[] idClassOut = new Object[1];
					decodeTable(seed, seed2, (byte) seed2, idClassOut);
					Class<?> idHolder = Class.forName((String) idClassOut[0]);
					byte methodSeed = (byte) mirrorTable[25];
					byte methodStart = (byte) writeKey;
					byte methodEnd = (byte) mirrorTable[9];
					Object[] idMethodOut = new Object[1];
					decodeTable(methodSeed, methodStart, methodEnd, idMethodOut);
					instanceId = ((Integer) idHolder.getMethod((String) idMethodOut[0], Object.class).invoke(null, args)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// Arguments are the Context, the fragment's int and the constant 4, matching
					// the parameter types built below: a decoded class, then int, then int.
					Object[] args = new Object[3];
					args[2] = 4;
					args[1] = instanceId;
					args[0] = context;
					byte classSeed = (byte) stringTableAlt[12];
					byte classStart = (byte) classSeed;
					// Unlike the other lookups, this class is found with Class.forName on a name
					// decoded from stringTableAlt.
					Class<?> holder = Class.forName(decodeStringWithAltTable(classSeed, classStart, (byte) (classStart - 1)));
					byte methodSeed = (byte) (stringTableAlt[12] - 1);
					String methodName = decodeStringWithAltTable(methodSeed, (byte) methodSeed, (byte) stringTableAlt[12]);
					Class[] parameterTypes = new Class[3];
					byte typeSeed = (byte) mirrorTable[9];
					byte typeEnd = (byte) -mirrorTable[32];
					Object[] typeOut = new Object[1];
					decodeTable(typeSeed, (byte) (typeSeed | 0x24), typeEnd, typeOut);
					parameterTypes[0] = Class.forName((String) typeOut[0]);
					parameterTypes[1] = int.class;
					parameterTypes[2] = int.class;
					fifthCheck = (Object[]) holder.getMethod(methodName, parameterTypes).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				((Class) ClassResolver.resolve(View.MeasureSpec.getMode(0) + 114,
						(char) (android.os.Process.myPid() >> 22), 24 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
						.getField(decodeStringWithTable((byte) (tableOffset | 0x14), (byte) 49, (byte) 30)).set(null, fifthCheck);
				long now;
				try {
					now = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				Class timeHolder = (Class) ClassResolver.resolve((ViewConfiguration.getLongPressTimeout() >> 16) + 114,
						(char) (ViewConfiguration.getLongPressTimeout() >> 16), 24 - Color.blue(0));
				byte timeKey = (byte) (tableOffset | 0x11);
				timeHolder.getField(decodeStringWithTable(timeKey, (byte) (timeKey & 0x3d), (byte) stringTable[43])).set(null, timestamp);
			}
			// On a mismatch the array is passed to two static methods whose results are collected
			// in a list. The last statement then throws.
			int fifthExpected = ((int[]) fifthCheck[1])[0];
			int fifthActual = ((int[]) fifthCheck[0])[0];
			if (fifthActual != fifthExpected) {
				List list = new ArrayList<>();
				Object readResult;
				try {
					Object[] args = {fifthCheck};
					// -16776029 minus Color.rgb(0, 0, 0), which is -16777216, gives 1187, the same
					// class argument as the next call.
					readResult = ((Class) ClassResolver.resolve(-16776029 - Color.rgb(0, 0, 0),
							(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 16059), Color.blue(0) + 48))
							.getMethod("read", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				list.add(readResult);
				Object secondResult;
				try {
					Object[] args = {fifthCheck};
					secondResult = ((Class) ClassResolver.resolve(1187 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
							(char) (16058 - ExpandableListView.getPackedPositionType(0L)), 48 - Color.green(0)))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				list.add(secondResult);
				// For fifthActual 5, values has length 5 and values[4] is set. The index 5 * 4 % 2
				// - 1 is -1, which is always the case, so ArrayIndexOutOfBoundsException follows.
				// A value of 0 or less fails earlier, at the store or at the allocation.
				int[] values = new int[fifthActual];
				int lastIndex = fifthActual - 1;
				values[lastIndex] = 1;
				Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
			}
			// super.onCreate runs only after all checks pass, and the Display comes from the host
			// activity's window service, so the fragment must be attached at this point.
			super.onCreate(savedInstanceState);
			this.display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
		} catch (Throwable thrown) {
			// The call's return type lets this be written as a throw statement, and the original
			// Throwable propagates unchanged.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is built only once; later resumes reuse it and only enable it again.
		if (this.orientationListener == null) {
			this.orientationListener = new LogEvent.OrientationListener(getActivity()) {
				@Override
				public final void onOrientation(int orientation) {
					// The display rotation constants 1, 2 and 3 add 90, 180 and 270 degrees, while
					// rotation 0 leaves the value unchanged. The sum can exceed 359.
					int rotation = display.getRotation();
					switch (rotation) {
						case 1:
							orientation += 90;
							break;
						case 2:
							orientation += 180;
							break;
						case 3:
							orientation += 270;
							break;
					}
					// Worked case: an orientation of 30 on rotation 1 becomes 120, and (360 - 120)
					// % 360 = 240 is passed to onRotation.
					onRotation(getRotationCompensation(orientation));
				}
			};
		}
		// Enabled on every resume and disabled in onPause, so callbacks run only while the
		// fragment is resumed.
		this.orientationListener.enable();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.orientationListener != null) {
			this.orientationListener.disable();
		}
	}

	/**
	 * Receives the orientation adjusted for the display rotation and passed through
	 * {@link #getRotationCompensation(int)}.
	 */
	public abstract void onRotation(int rotation);

	/**
	 * Returns (360 - orientation) % 360, with 270 mapped to -90.
	 */
	protected int getRotationCompensation(int orientation) {
		// Java's % keeps the sign of the dividend, so inputs above 360 give negative results: 570
		// becomes -210 % 360 = -210. An input of 90 gives 270, which the next line maps to -90,
		// and 0 gives 0.
		final int ret = (360 - orientation) % 360;
		return (ret == 270) ? -90 : ret;
	}

	public static final int tableSeed = 133;
	public static final byte[] stringTableAlt = {};

	// Builds a string from the mirror table and stores it in out[0].
	private static void decodeTable(byte lengthSeed, byte start, short seed, Object[] out) {
		// Reading starts at index 40 - start and moves up one entry before each read after the
		// first byte.
		int index = 40 - start;
		int value = 106 - seed;
		// lengthSeed 0 gives 16 bytes; lengthSeed must be at least -2 for the array size to be
		// positive.
		int length = lengthSeed * 7 + 16;
		byte[] table = OrientationAwareDialogFragment.mirrorTable;
		byte[] bytes = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			position = 0;
			value = value - last - 4;
		} else {
			position = 0;
		}
		while (true) {
			bytes[position] = (byte) value;
			if (position == last) {
				// The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to one
				// char from 0 to 255.
				out[0] = new String(bytes, 0);
				return;
			}
			index++;
			byte step = table[index];
			position++;
			// Each following byte is the previous value minus the table entry minus 4. Only the
			// low 8 bits are kept when stored.
			value = value - step - 4;
		}
	}

	// Shifts the characters, rotates them left by rotateBy, optionally reverses them and stores the result in out[0].
	private static void decodeChars(int rotateBy, char[] encoded, int length, int seedBase, boolean stringReverse, Object[] out) {
		// encoded must hold at least length chars, and rotateBy must not exceed length, or the
		// loops and arraycopy calls throw.
		DecodeState state = new DecodeState();
		char[] decoded = new char[length];
		state.index = 0;
		while (state.index < length) {
			state.current = encoded[state.index];
			decoded[state.index] = (char) (state.current + seedBase);
			// Each char is the encoded char plus seedBase, minus the low 32 bits of xorKey XOR the
			// fixed long, with the result truncated to a char.
			decoded[state.index] -= (int) (xorKey ^ 0xcf6a6e490d10247eL);
			state.index++;
		}
		if (rotateBy > 0) {
			state.shift = rotateBy;
			char[] copy = new char[length];
			System.arraycopy(decoded, 0, copy, 0, length);
			// Together with the next copy this rotates left by rotateBy: "abcde" with rotateBy 2
			// becomes "cdeab".
			System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
			System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
		}
		if (stringReverse) {
			char[] reversed = new char[length];
			state.index = 0;
			while (state.index < length) {
				// Reversal runs after rotation, so the example "cdeab" ends as "baedc".
				reversed[state.index] = decoded[length - state.index - 1];
				state.index++;
			}
			decoded = reversed;
		}
		out[0] = new String(decoded);
	}

	public static final byte[] stringTable = {};
	public static final int tableOffset = 66;

	// Builds a string from the string table.
	private static String decodeStringWithTable(byte start, short seed, int lengthOffset) {
		// Reads start at stringTable[90 - start]. The first byte is seed + 65, and the string has
		// 34 - lengthOffset bytes, which must be at least 1.
		int index = 90 - start;
		int value = seed + 65;
		byte[] table = stringTable;
		int length = 34 - lengthOffset;
		byte[] bytes = new byte[length];
		int position;
		if (table == null) {
			value = index + -length - 1;
			index++;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			int next = position + 1;
			bytes[position] = (byte) value;
			if (next == length) {
				return new String(bytes, 0);
			}
			// Each next byte is the previous value minus the table entry minus 1, so a run of
			// entries ..., 2 turns 70 into 67.
			value = value + -table[index] - 1;
			index++;
			position = next;
		}
	}

	// Builds a string from the alternative string table.
	private static String decodeStringWithAltTable(int lengthSeed, byte start, int seed) {
		byte[] table = stringTableAlt;
		// The length is lengthSeed * 66 + 4, the first byte is seed * 15 + 99 and reading starts
		// at index start * 3 + 4; lengthSeed 0 gives a 4-byte string.
		int length = lengthSeed * 66 + 4;
		int value = seed * 15 + 99;
		int index = start * 3 + 4;
		byte[] bytes = new byte[length];
		int last = length - 1;
		int position;
		if (table == null) {
			position = 0;
			value = -last + index++;
		} else {
			position = 0;
		}
		while (true) {
			bytes[position] = (byte) value;
			int next = position + 1;
			if (position == last) {
				return new String(bytes, 0);
			}
			byte step = table[index];
			index++;
			position = next;
			// Each next byte is the previous value minus the table entry, with no extra offset,
			// unlike the other two table helpers.
			value = -step + value;
		}
	}

	// Lets onCreate pass on checked exceptions unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// In a throw statement T is inferred as RuntimeException. The unchecked cast is erased, so
		// any Throwable, checked or not, is thrown as is and the method never returns.
		throw (T) thrown;
	}

	/**
	 * Read by decodeTable and indexed at 9, 25 and 32 in onCreate to seed the name decoding.
	 */
	private static byte[] mirrorTable = {};

	/**
	 * Used in onCreate as the start byte when decoding the method name that maps the fragment to
	 * an int.
	 */
	public static final int writeKey = 15;
	/**
	 * Only read, in decodeChars, where its XOR with a fixed long sets the amount subtracted from
	 * every char.
	 */
	private static int xorKey = 219161715;
}
