/*
 * Shows a PDF from a content URI inside a PdfFragment and acts as the view half of a presenter
 * pair: PdfViewerPresenter decides what to show, and this class carries it out.
 * newBundleWithPdfFileUriAndNavDoc builds the arguments, onCreate turns them into a presenter and
 * a document source, and onViewCreated stacks a thumbnail bar, thumbnail grid, contextual toolbar
 * host, app toolbar and search view over the page view. Lifecycle and button callbacks go to the
 * presenter, which calls back into the show, hide, enable and bind methods. Before any of that,
 * onCreate can run a series of reflective checks whose member names come from three static
 * decoders and static byte tables.
 */
package com.prirero.android.pdf.showpdf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kp;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.dialogs.EditAnnotationDialog;
import com.prirero.android.dialogs.NewAnnotationDialog;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.AnnotateButtonClickListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import androidx.activity.OnBackPressedCallback;
import o.BlowfishHelper;
import common.ClassTable;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.search.PdfSearchViewModular;
import common.PdfToolbar;
import common.PdfToolbarContract;
import common.QnaButtonClickListener;
import o.SearchClickListener;
import app.ShareClickListener;
import o.GridClickListener;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.pspdfkit.ui.search.PdfSearchView;
import app.PdfViewerContract;
import app.PdfViewerPresenter;
import androidx.appcompat.app.ActionBar;
import o.MismatchReport;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController;
import com.pspdfkit.ui.PdfThumbnailGrid;
import o.Translations;
import common.ViewUtils;

public class ShowPdfFragment extends PdfFragment implements PdfViewerContract.View,
                                                            PdfToolbarContract.ButtonListener {

	/**
	 * Argument keys: the NavDoc and file URI written by newBundleWithPdfFileUriAndNavDoc are read
	 * back under these same keys in onCreate, so the two must stay in step.
	 */
	final static String NAV_DOCUMENT_ARG     = "nav_document_arg";
	final static String PDF_FILE_URI_ARG     = "pdf_file_uri_arg";
	/**
	 * Key under which the built PdfConfiguration is placed in the argument bundle, next to the
	 * content-signature key below.
	 */
	final static String PSPDFKIT_CONFIGURATION_ARG   = "PSPDFKit.Configuration";
    final static String PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures";
	final static String PSPDFKIT_P_ARG   = "";

	/**
	 * Byte table read only by decodeReflectionName; each entry is a step between consecutive
	 * output characters.
	 */
	public static final byte[] REFLECTION_NAME_DATA = {};
	public static final int REFLECTION_NAME_SEED;
	/**
	 * Byte table read by decodeMemberName and also indexed directly in onCreate to produce that
	 * decoder's seeds.
	 */
	public static final byte[] MEMBER_NAME_DATA;
	public static final int MEMBER_NAME_SEED;
	/**
	 * Byte table read by decodeHashName and also indexed in onCreate to produce that decoder's
	 * seeds.
	 */
	private static byte[] hashNameData;
	public static final int HASH_NAME_SEED;
	/**
	 * Masked key words that decryptString XORs and clones into its round keys; onCreate tests its
	 * length before running any check.
	 */
	private static int[] stringKeys;

	static {
		// Fills in the finals and static tables declared above; every decoder below reads these
		// tables, so they are in place before any instance method runs.
		REFLECTION_NAME_SEED = 106;
		MEMBER_NAME_DATA = new byte[]{};
		MEMBER_NAME_SEED = 155;
		hashNameData = new byte[]{};
		HASH_NAME_SEED = 2;
		stringKeys = new int[]{};
	}

	/**
	 * Presenter created in onCreate; every lifecycle, back-press and button callback is forwarded
	 * to it, so none of those paths may run before onCreate has finished.
	 */
	private PdfViewerContract.Presenter userActionsListener;

	/**
	 * Host for the annotation creation, annotation editing and text selection toolbars; each bind
	 * method passes one toolbar to its read method, and each unbind calls
	 * AudioAttributesCompatParcelizer(true) on it.
	 */
	private ToolbarCoordinatorLayout toolbarCoordinatorLayout;

	/**
	 * Taken from the arguments in onCreate; used both as the document source and as the stream
	 * attached when sharing.
	 */
	private Uri pdfFileUri;

	private AnnotationEditingToolbar annotationEditingToolbar;

	private AnnotationCreationInspectorController annotationCreationInspectorController;

	private AnnotationEditingInspectorController annotationEditingInspectorController;

	private AnnotationCreationToolbar annotationCreationToolbar;

	private TextSelectionToolbar textSelectionToolbar;

	private PdfThumbnailBar pspdfThumbnailBar;

	private PdfSearchViewModular pspdfSearchViewModular;

	private SearchResultHighlighter highlighter;

	private PdfThumbnailGrid pspdfThumbnailGrid;

	private Toolbar toolbar;

	/**
	 * Defaults to false; it is consulted only when a creation controller is bound, so changing it
	 * affects the highlight button from the next bind onward.
	 */
	private boolean isTextHighlightEnabled;

	/**
	 * Static, so it is shared by every instance and overwritten by each call to
	 * newBundleWithPdfFileUriAndNavDoc; it holds the configuration of the most recently built
	 * bundle, not necessarily the one a given fragment was created with.
	 */
	private static PdfConfiguration pspdfConfiguration;

	/**
	 * Kept so onCreateOptionsMenu can reapply the title after the menu is rebuilt and so
	 * annotation dialogs can show it.
	 */
	private String toolbarTitle;

	/**
	 * Null until addToolbar() runs; every enable and disable method for the toolbar buttons
	 * dereferences it, so the presenter must add the toolbar first.
	 */
	private PdfToolbar pdfToolbar;

	/**
	 * The custom action-bar view from the last addToolbar() call; removeToolbar detaches only this
	 * view.
	 */
	private View actionBarButtonView;

	/**
	 * Builds the fragment arguments: a configuration with horizontal scrolling, single-page
	 * layout, fit-to-screen pages and only highlight and note annotations, plus the NavDoc, the
	 * file URI and a fullscreen flag. Each call also replaces the shared static configuration.
	 */
	public static Bundle newBundleWithPdfFileUriAndNavDoc(Uri pdfFileUri, NavDoc navDoc) {

		final PdfConfiguration.Builder builder = new PdfConfiguration.Builder();
		PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
		ik.a(scrollDirection, "orientation");
		builder.AudioAttributesImplBaseParcelizer = scrollDirection;
        builder.IconCompatParcelizer = false;
        builder.RatingCompat = true;
		PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
		ik.a(layoutMode, "mode");
		builder.AudioAttributesImplApi26Parcelizer = layoutMode;
		PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
		ik.a(fitMode, "mode");
		builder.AudioAttributesImplApi21Parcelizer = fitMode;
        builder.RemoteActionCompatParcelizer = false;
		// Only these two annotation types are passed to the builder, so other annotation tools are
		// left out of the configuration.
		List enabledAnnotationTypes = Arrays.asList(
				AnnotationType.HIGHLIGHT,
				AnnotationType.NOTE
		);
		if (enabledAnnotationTypes == null) {
			builder.MediaBrowserCompat$SearchResultReceiver = new ArrayList<>();
		} else {
			builder.MediaBrowserCompat$SearchResultReceiver = enabledAnnotationTypes;
		}

		// Built once here and used twice: stored in the static field and put into the bundle under
		// the configuration key.
		pspdfConfiguration = builder.build();

		Bundle args = new Bundle();
		args.putStringArrayList(PSPDFKIT_P_ARG, null);
		args.putStringArrayList(PSPDFKIT_CONTENT_SIGNATURES_ARG, null);
		args.putParcelable(PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration);
		// onCreate casts this value to DocumentNavDoc, so a NavDoc of any other subtype fails
		// there with a ClassCastException; null passes through to the presenter.
		args.putSerializable(NAV_DOCUMENT_ARG, navDoc);
		args.putParcelable(PDF_FILE_URI_ARG, pdfFileUri);
		// Fullscreen is true only when a NavDoc is given and reports fullscreen; a null NavDoc
		// gives false.
		args.putBoolean("fullscreen", navDoc != null && navDoc.isFullscreen());

		return args;
	}

	/**
	 * Runs the gated checks, then the normal setup: super.onCreate, the presenter built from the
	 * NavDoc argument, and a content-resolver document source for the URI. The body sits in one
	 * try whose catch rethrows through sneakyThrow, because the checks rethrow plain Throwable
	 * causes that onCreate could not otherwise declare.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		try {
			//  Integrity checks: each cached result is recomputed through reflection once its timestamp has expired.
			//  Their names are decoded from tables the first commit left empty: with none, the checks are passed by.
			if (stringKeys.length != 0) {
			// Name and length of a clock class and its static no-argument method are decrypted
			// once here and then reused by every check below, each comparing a stored timestamp
			// against that clock's Long result.
			long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			int timeClassNameLength = 23 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
			int[] encryptedTimeClassName = {};
			Object[] decodedTimeClassName = new Object[1];
			decryptString(timeClassNameLength, encryptedTimeClassName, decodedTimeClassName);
			String timeClassName = (String) decodedTimeClassName[0];
			int timeMethodNameLength = 15 - (ViewConfiguration.getScrollBarSize() >> 8);
			int[] encryptedTimeMethodName = {};
			Object[] decodedTimeMethodName = new Object[1];
			decryptString(timeMethodNameLength, encryptedTimeMethodName, decodedTimeMethodName);
			String timeMethodName = (String) decodedTimeMethodName[0];
			// Assigned during the first check's read and reused by the first check's refresh and
			// by the third check, so the first check must stay ahead of the third.
			byte timestampIndexSeed;
			Object[] firstResult;
			// First check: read a stored timestamp; if it is fresh, take the cached result array
			// and leave through break firstCheck, otherwise fall through to the refresh that
			// recomputes and stores both.
			firstCheck: {
				firstCheckRefresh: {
					try {
						Class checkClass = (Class) ClassTable.lookup(61 - Drawable.resolveOpacity(0, 0),
								(char) (TextUtils.indexOf("", '0', 0) + 1), 2 - TextUtils.lastIndexOf("", '0'));
						byte valueSeed = (byte) MEMBER_NAME_DATA[17];
						timestampIndexSeed = (byte) 82;
						long timestamp = checkClass.getField(decodeMemberName(valueSeed, (byte) (valueSeed | 0x1d),
								timestampIndexSeed)).getLong(null);
						// A stored value of -1 forces a refresh, as does a timestamp more than
						// 1969 behind the clock; for example, stored 10000 against a clock of
						// 12000 gives 11969 < 12000, so a refresh follows.
						if (timestamp == -1L) {
							break firstCheckRefresh;
						}
						if (timestamp + 1969L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
								.invoke(null)).longValue()) {
							break firstCheckRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					// Fresh path: the cached result array is read from a static field and control
					// skips the whole refresh below.
					Class checkClass = (Class) ClassTable.lookup(Color.blue(0) + 61,
							(char) (-1 - MotionEvent.axisFromString("")),
							ExpandableListView.getPackedPositionType(0L) + 3);
					byte[] data = MEMBER_NAME_DATA;
					firstResult = (Object[]) checkClass.getField(decodeMemberName((byte) -data[55], (byte) data[9],
							(byte) 86)).get(null);
					break firstCheck;
				}
				// Refresh path: a verifier object is created through its no-argument constructor
				// and then passed to a static method that returns the value to check.
				Object verifier;
				try {
					verifier = ((Class) ClassTable.lookup(137 - TextUtils.lastIndexOf("", '0'),
							(char) KeyEvent.keyCodeFromString(""), Color.alpha(0) + 8)).getDeclaredConstructor(null)
							.newInstance(null);
				} catch (Throwable e) {
					// Reflection wraps exceptions thrown by the invoked code, so the cause is
					// rethrown when present to surface the original failure; otherwise the
					// reflective error itself is rethrown.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				byte resultIndexSeed;
				int checkValue;
				try {
					Object[] verifierArgs = {verifier};
					long uptimeMillis = SystemClock.uptimeMillis();
					Class checkClass = (Class) ClassTable.lookup((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
							+ 60, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
							3 - TextUtils.getOffsetBefore("", 0));
					byte valueSeed = (byte) -MEMBER_NAME_DATA[55];
					byte lengthSeed = (byte) MEMBER_NAME_DATA[9];
					resultIndexSeed = (byte) 86;
					checkValue = (Integer) checkClass.getMethod(decodeMemberName(valueSeed, lengthSeed, resultIndexSeed),
							(Class) ClassTable.lookup(64 - KeyEvent.keyCodeFromString(""),
							(char) (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0) + 32))
							.invoke(null, verifierArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The pair is stored as two one-element int arrays: slot 0 is fixed at 0 and slot
				// 1 holds the computed value, so the comparison below matches only when the
				// computed value is 0.
				firstResult = new Object[]{new int[1], new int[1]};
				((int[]) firstResult[0])[0] = 0;
				((int[]) firstResult[1])[0] = checkValue;
				// The new result is written to a static field before the timestamp, so a failure
				// in between leaves a new result under the old timestamp.
				Class resultClass = (Class) ClassTable.lookup(TextUtils.getOffsetAfter("", 0) + 61,
						(char) Color.green(0), 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
				byte[] data = MEMBER_NAME_DATA;
				resultClass.getField(decodeMemberName((byte) -data[55], (byte) data[9], resultIndexSeed))
						.set(null, firstResult);
				long now;
				try {
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
							.longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				// Boxed because Field.set takes an Object; the field is later read with getLong,
				// which unboxes it.
				Long timestamp = now;
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				Class timestampClass = (Class) ClassTable.lookup(62
						- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
						(char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
						3 - (ViewConfiguration.getPressedStateDuration() >> 16));
				byte valueSeed = (byte) MEMBER_NAME_DATA[17];
				timestampClass.getField(decodeMemberName(valueSeed, (byte) (valueSeed | 0x1d), timestampIndexSeed))
						.set(null, timestamp);
			}
			// Slot 1 holds the computed value and slot 0 the stored one, for both fresh and
			// refreshed results.
			int firstComputed = ((int[]) firstResult[1])[0];
			int firstStored = ((int[]) firstResult[0])[0];
			// On mismatch a MismatchReport is constructed from the stored value, the computed
			// value and 4096.
			if (firstStored != firstComputed) {
				new MismatchReport(firstStored, firstComputed, 4096);
				Toast.makeText(null, firstStored / ((firstStored - 1) * firstStored % 2), 0).show();
			}
			// Second check: same read-or-refresh shape, but the refresh needs an application
			// Context and an identity hash of this fragment, and its window is 1882.
			secondCheck: {
				Object[] secondResult;
				secondCheckResult: {
					secondCheckRefresh: {
						try {
							int classIndex = 144 - AndroidCharacter.getMirror('0');
							float minVolume = AudioTrack.getMinVolume();
							Class checkClass = (Class) ClassTable.lookup(classIndex,
									(char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
									18 - (android.os.Process.myTid() >> 22));
							byte valueSeed = (byte) (MEMBER_NAME_DATA[19] + 1);
							byte lengthSeed = (byte) MEMBER_NAME_DATA[33];
							long timestamp = checkClass.getField(decodeMemberName(valueSeed, lengthSeed,
									(byte) (lengthSeed | 0x31))).getLong(null);
							if (timestamp == -1L) {
								break secondCheckRefresh;
							}
							if (timestamp + 1882L < ((Long) Class.forName(timeClassName)
									.getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break secondCheckRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						long uptimeMillis = SystemClock.uptimeMillis();
						Class checkClass = (Class) ClassTable.lookup((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
								+ 95, (char) View.getDefaultSize(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 18);
						byte[] data = MEMBER_NAME_DATA;
						secondResult = (Object[]) checkClass.getField(decodeMemberName((byte) data[49], (byte) data[10],
								(byte) data[9])).get(null);
						break secondCheckResult;
					}
					// The Context is obtained by decrypting a class and a static method name and
					// invoking that method with no arguments; it is then reduced to its
					// application context.
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					int contextClassNameLength = 27
							- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
					int[] encryptedContextClassName = {};
					Object[] decodedContextClassName = new Object[1];
					decryptString(contextClassNameLength, encryptedContextClassName, decodedContextClassName);
					Class<?> contextClass = Class.forName((String) decodedContextClassName[0]);
					float scrollFriction = ViewConfiguration.getScrollFriction();
					int contextMethodNameLength = 19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
					int[] encryptedContextMethodName = {};
					Object[] decodedContextMethodName = new Object[1];
					decryptString(contextMethodNameLength, encryptedContextMethodName, decodedContextMethodName);
					Context context = (Context) contextClass.getMethod((String) decodedContextMethodName[0])
							.invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a Context the whole second check is skipped, including its
					// comparison, and control moves on to the third check.
					if (context == null) {
						break secondCheck;
					}
					// A decoded static method is called with this fragment as its only argument,
					// and its Integer result is passed with the Context to the computing method.
					int instanceHash;
					try {
						Object[] hashArgs = {this};
						byte classLengthSeed = (byte) hashNameData[25];
						byte classValueSeed = (byte) classLengthSeed;
						Object[] decodedHashClassName = new Object[1];
						decodeHashName(classLengthSeed, classValueSeed, (byte) classValueSeed, decodedHashClassName);
						Class<?> hashClass = Class.forName((String) decodedHashClassName[0]);
						byte methodLengthSeed = (byte) hashNameData[25];
						byte methodValueSeed = (byte) hashNameData[9];
						byte methodIndexSeed = (byte) -hashNameData[31];
						Object[] decodedHashMethodName = new Object[1];
						decodeHashName(methodLengthSeed, methodValueSeed, methodIndexSeed, decodedHashMethodName);
						instanceHash = ((Integer) hashClass.getMethod((String) decodedHashMethodName[0], Object.class)
								.invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] computeArgs = new Object[2];
						computeArgs[1] = instanceHash;
						computeArgs[0] = context;
						float length = PointF.length(0.0F, 0.0F);
						Class checkClass = (Class) ClassTable.lookup((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 96,
								(char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
								18 - (ViewConfiguration.getTapTimeout() >> 16));
						byte valueSeed = (byte) (MEMBER_NAME_DATA[19] + 1);
						byte lengthSeed = (byte) MEMBER_NAME_DATA[33];
						secondResult = (Object[]) checkClass.getMethod(decodeMemberName(valueSeed, lengthSeed,
								(byte) (lengthSeed | 0x31)), Context.class, int.class).invoke(null, computeArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					Class resultClass = (Class) ClassTable.lookup((ViewConfiguration.getScrollDefaultDelay() >> 16) + 96,
							(char) TextUtils.getTrimmedLength(""), android.os.Process.getGidForName("") + 19);
					byte[] data = MEMBER_NAME_DATA;
					resultClass.getField(decodeMemberName((byte) data[49], (byte) data[10], (byte) data[9]))
							.set(null, secondResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
								.longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					// Boxed for Field.set, as in the first check; this timestamp field is the one
					// read at the start of the second check.
					Long timestamp = now;
					Class timestampClass = (Class) ClassTable.lookup(View.resolveSize(0, 0) + 96,
							(char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), MotionEvent.axisFromString("") + 19);
					byte[] timestampData = MEMBER_NAME_DATA;
					byte valueSeed = (byte) (timestampData[19] + 1);
					byte lengthSeed = (byte) timestampData[33];
					timestampClass.getField(decodeMemberName(valueSeed, lengthSeed, (byte) (lengthSeed | 0x31)))
							.set(null, timestamp);
				}
				// The second check compares the same two slots as the first and constructs a
				// MismatchReport with 512 when they differ.
				int secondComputed = ((int[]) secondResult[1])[0];
				int secondStored = ((int[]) secondResult[0])[0];
				if (secondStored != secondComputed) {
					new MismatchReport(secondStored, secondComputed, 512);
					Toast.makeText(null, secondStored + ((Integer) null).intValue(), 1).show();
				}
			}
			// Third check: same shape as the second with a window of 1936; its read decodes its
			// member name with timestampIndexSeed left over from the first check.
			thirdCheck: {
				Object[] thirdResult;
				thirdCheckResult: {
					thirdCheckRefresh: {
						try {
							Class checkClass = (Class) ClassTable.lookup((android.os.Process.myPid() >> 22) + 96,
									(char) TextUtils.indexOf("", "", 0), (ViewConfiguration.getTapTimeout() >> 16) + 18);
							byte valueSeed = (byte) MEMBER_NAME_DATA[17];
							long timestamp = checkClass.getField(decodeMemberName(valueSeed, (byte) (valueSeed | 0x1d),
									timestampIndexSeed)).getLong(null);
							if (timestamp == -1L) {
								break thirdCheckRefresh;
							}
							if (timestamp + 1936L < ((Long) Class.forName(timeClassName)
									.getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break thirdCheckRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class checkClass = (Class) ClassTable.lookup(95 - (byte) KeyEvent.getModifierMetaStateMask(),
								(char) TextUtils.getCapsMode("", 0, 0), 17 - TextUtils.indexOf("", '0', 0, 0));
						byte[] data = MEMBER_NAME_DATA;
						thirdResult = (Object[]) checkClass.getField(decodeMemberName((byte) data[56], (byte) 30,
								(byte) data[17])).get(null);
						break thirdCheckResult;
					}
					int contextClassNameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 26;
					int[] encryptedContextClassName = {};
					Object[] decodedContextClassName = new Object[1];
					decryptString(contextClassNameLength, encryptedContextClassName, decodedContextClassName);
					Class<?> contextClass = Class.forName((String) decodedContextClassName[0]);
					int contextMethodNameLength = 18 - View.combineMeasuredStates(0, 0);
					int[] encryptedContextMethodName = {};
					Object[] decodedContextMethodName = new Object[1];
					decryptString(contextMethodNameLength, encryptedContextMethodName, decodedContextMethodName);
					Context context = (Context) contextClass.getMethod((String) decodedContextMethodName[0])
							.invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// As in the second check, a missing Context skips the third check, comparison
					// included.
					if (context == null) {
						break thirdCheck;
					}
					int instanceHash;
					try {
						Object[] hashArgs = {this};
						byte classLengthSeed = (byte) hashNameData[25];
						byte classValueSeed = (byte) classLengthSeed;
						Object[] decodedHashClassName = new Object[1];
						decodeHashName(classLengthSeed, classValueSeed, (byte) classValueSeed, decodedHashClassName);
						Class<?> hashClass = Class.forName((String) decodedHashClassName[0]);
						byte methodLengthSeed = (byte) hashNameData[25];
						byte methodValueSeed = (byte) hashNameData[9];
						byte methodIndexSeed = (byte) -hashNameData[31];
						Object[] decodedHashMethodName = new Object[1];
						decodeHashName(methodLengthSeed, methodValueSeed, methodIndexSeed, decodedHashMethodName);
						instanceHash = ((Integer) hashClass.getMethod((String) decodedHashMethodName[0], Object.class)
								.invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] computeArgs = new Object[2];
						computeArgs[1] = instanceHash;
						computeArgs[0] = context;
						Class checkClass = (Class) ClassTable.lookup(96 - Color.red(0), (char) Color.red(0),
								ImageFormat.getBitsPerPixel(0) + 19);
						byte valueSeed = (byte) MEMBER_NAME_DATA[17];
						thirdResult = (Object[]) checkClass.getMethod(decodeMemberName(valueSeed, (byte) (valueSeed | 0x1d),
								timestampIndexSeed), Context.class, int.class).invoke(null, computeArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					int resultClassIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 96;
					char resultClassKey = (char) KeyEvent.getDeadChar(0, 0);
					float maxVolume = AudioTrack.getMaxVolume();
					Class resultClass = (Class) ClassTable.lookup(resultClassIndex, resultClassKey,
							(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17);
					byte[] data = MEMBER_NAME_DATA;
					resultClass.getField(decodeMemberName((byte) data[56], (byte) 30, (byte) data[17]))
							.set(null, thirdResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
								.longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					Class timestampClass = (Class) ClassTable.lookup((android.os.Process.getThreadPriority(0) + 20 >> 6)
							+ 96, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
							18 - ExpandableListView.getPackedPositionGroup(0L));
					byte valueSeed = (byte) MEMBER_NAME_DATA[17];
					timestampClass.getField(decodeMemberName(valueSeed, (byte) (valueSeed | 0x1d), timestampIndexSeed))
							.set(null, timestamp);
				}
				// The third check compares the same two slots and constructs a MismatchReport with
				// 4 when they differ.
				int thirdComputed = ((int[]) thirdResult[1])[0];
				int thirdStored = ((int[]) thirdResult[0])[0];
				if (thirdStored != thirdComputed) {
					new MismatchReport(thirdStored, thirdComputed, 4);
					Toast.makeText(null, thirdStored / ((thirdStored - 1) * thirdStored % 2), 0).show();
				}
			}
			// Fourth check: not wrapped in an outer label, so it always runs to its comparison;
			// the refresh uses only the identity hash, with no Context, and the window is 2050.
			Object[] fourthResult;
			fourthCheckResult: {
				// Assigned in the read before any refresh and reused by the refresh's method name
				// and timestamp field.
				byte resultIndexSeed;
				fourthCheckRefresh: {
					try {
						Class checkClass = (Class) ClassTable.lookup(95 - TextUtils.indexOf("", '0', 0),
								(char) (ViewConfiguration.getTapTimeout() >> 16),
								18 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
						byte valueSeed = (byte) -MEMBER_NAME_DATA[55];
						byte lengthSeed = (byte) MEMBER_NAME_DATA[9];
						resultIndexSeed = (byte) 86;
						long timestamp = checkClass.getField(decodeMemberName(valueSeed, lengthSeed, resultIndexSeed))
								.getLong(null);
						if (timestamp == -1L) {
							break fourthCheckRefresh;
						}
						if (timestamp + 2050L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
								.invoke(null)).longValue()) {
							break fourthCheckRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					int classIndex = 95 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
					char classKey = (char) (-16777216 - Color.rgb(0, 0, 0));
					long packedPositionForChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
					Class checkClass = (Class) ClassTable.lookup(classIndex, classKey,
							(packedPositionForChildAgain < 0L ? -1 : packedPositionForChildAgain == 0L ? 0 : 1) + 19);
					byte[] data = MEMBER_NAME_DATA;
					byte valueSeed = (byte) -data[55];
					byte lengthSeed = (byte) data[17];
					fourthResult = (Object[]) checkClass.getField(decodeMemberName(valueSeed, lengthSeed,
							(byte) (lengthSeed | 0x1e))).get(null);
					break fourthCheckResult;
				}
				// The identity hash comes from the same decoded class and method as in the second
				// and third checks.
				int instanceHash;
				try {
					Object[] hashArgs = {this};
					byte classLengthSeed = (byte) hashNameData[25];
					byte classValueSeed = (byte) classLengthSeed;
					Object[] decodedHashClassName = new Object[1];
					decodeHashName(classLengthSeed, classValueSeed, (byte) classValueSeed, decodedHashClassName);
					Class<?> hashClass = Class.forName((String) decodedHashClassName[0]);
					byte methodLengthSeed = (byte) hashNameData[25];
					byte methodValueSeed = (byte) hashNameData[9];
					byte methodIndexSeed = (byte) -hashNameData[31];
					Object[] decodedHashMethodName = new Object[1];
					decodeHashName(methodLengthSeed, methodValueSeed, methodIndexSeed, decodedHashMethodName);
					instanceHash = ((Integer) hashClass.getMethod((String) decodedHashMethodName[0], Object.class)
							.invoke(null, hashArgs)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// The computing method here takes a single int, the hash, and returns the
					// result array.
					Object[] computeArgs = {instanceHash};
					fourthResult = (Object[]) ((Class) ClassTable.lookup((android.os.Process.myPid() >> 22) + 96,
							(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
							View.MeasureSpec.makeMeasureSpec(0, 0) + 18))
							.getMethod(decodeMemberName((byte) -MEMBER_NAME_DATA[55], (byte) MEMBER_NAME_DATA[9],
							resultIndexSeed), int.class).invoke(null, computeArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int resultClassIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 96;
				long elapsedRealtime = SystemClock.elapsedRealtime();
				Class resultClass = (Class) ClassTable.lookup(resultClassIndex,
						(char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
						18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
				byte[] data = MEMBER_NAME_DATA;
				byte valueSeed = (byte) -data[55];
				byte lengthSeed = (byte) data[17];
				resultClass.getField(decodeMemberName(valueSeed, lengthSeed, (byte) (lengthSeed | 0x1e)))
						.set(null, fourthResult);
				long now;
				try {
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
							.longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				Class timestampClass = (Class) ClassTable.lookup(96 - KeyEvent.normalizeMetaState(0),
						(char) (TextUtils.indexOf("", '0') + 1), 18 - TextUtils.getTrimmedLength(""));
				byte[] timestampData = MEMBER_NAME_DATA;
				timestampClass.getField(decodeMemberName((byte) -timestampData[55], (byte) timestampData[9],
						resultIndexSeed)).set(null, timestamp);
			}
			// On this check's mismatch, slot 2 of the result is read as a String, so the result
			// must carry at least three elements there, and onCreate then fails with a
			// RuntimeException whose message is the stored value.
			int fourthComputed = ((int[]) fourthResult[1])[0];
			int fourthStored = ((int[]) fourthResult[0])[0];
			if (fourthStored != fourthComputed) {
				new ArrayList<>().add((String) fourthResult[2]);
				throw new RuntimeException(String.valueOf(fourthStored));
			}
			// Fifth check: same read-or-refresh shape with a window of 1963; the refresh passes
			// the Context, the hash and the constant 4.
			fifthCheck: {
				Object[] fifthResult;
				fifthCheckResult: {
					fifthCheckRefresh: {
						try {
							int classIndex = 114 - View.resolveSizeAndState(0, 0, 0);
							long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
							long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
							long timestamp = ((Class) ClassTable.lookup(classIndex,
									(char) (-1
									- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
									(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23))
									.getField(decodeMemberName((byte) MEMBER_NAME_DATA[49], (byte) MEMBER_NAME_DATA[10],
									(byte) MEMBER_NAME_DATA[9])).getLong(null);
							if (timestamp == -1L) {
								break fifthCheckRefresh;
							}
							if (timestamp + 1963L < ((Long) Class.forName(timeClassName)
									.getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break fifthCheckRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						int classIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 114;
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class checkClass = (Class) ClassTable.lookup(classIndex,
								(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								25 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
						byte[] data = MEMBER_NAME_DATA;
						fifthResult = (Object[]) checkClass.getField(decodeMemberName((byte) data[56], (byte) 30,
								(byte) data[17])).get(null);
						break fifthCheckResult;
					}
					int contextClassNameLength = Gravity.getAbsoluteGravity(0, 0) + 26;
					int[] encryptedContextClassName = {};
					Object[] decodedContextClassName = new Object[1];
					decryptString(contextClassNameLength, encryptedContextClassName, decodedContextClassName);
					Class<?> contextClass = Class.forName((String) decodedContextClassName[0]);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					int contextMethodNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17;
					int[] encryptedContextMethodName = {};
					Object[] decodedContextMethodName = new Object[1];
					decryptString(contextMethodNameLength, encryptedContextMethodName, decodedContextMethodName);
					Context context = (Context) contextClass.getMethod((String) decodedContextMethodName[0])
							.invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					if (context == null) {
						break fifthCheck;
					}
					int instanceHash;
					try {
						Object[] hashArgs = {this};
						byte classLengthSeed = (byte) hashNameData[25];
						byte classValueSeed = (byte) classLengthSeed;
						Object[] decodedHashClassName = new Object[1];
						decodeHashName(classLengthSeed, classValueSeed, (byte) classValueSeed, decodedHashClassName);
						Class<?> hashClass = Class.forName((String) decodedHashClassName[0]);
						byte methodLengthSeed = (byte) hashNameData[25];
						byte methodValueSeed = (byte) hashNameData[9];
						byte methodIndexSeed = (byte) -hashNameData[31];
						Object[] decodedHashMethodName = new Object[1];
						decodeHashName(methodLengthSeed, methodValueSeed, methodIndexSeed, decodedHashMethodName);
						instanceHash = ((Integer) hashClass.getMethod((String) decodedHashMethodName[0], Object.class)
								.invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] computeArgs = new Object[3];
						computeArgs[2] = 4;
						computeArgs[1] = instanceHash;
						computeArgs[0] = context;
						// Unlike the other refreshes, the computing class and method names come
						// from decodeReflectionName, and the first parameter type comes from
						// decodeHashName.
						Class<?> computeClass = Class.forName(decodeReflectionName((byte) -REFLECTION_NAME_DATA[47],
								(byte) REFLECTION_NAME_DATA[57], (byte) -REFLECTION_NAME_DATA[47]));
						String computeMethodName = decodeReflectionName((byte) REFLECTION_NAME_DATA[57],
								(byte) -REFLECTION_NAME_DATA[47], (byte) REFLECTION_NAME_DATA[57]);
						// The parameter list must match the target method exactly for getMethod to
						// find it: a decoded class followed by two ints.
						Class[] parameterTypes = new Class[3];
						byte parameterLengthSeed = (byte) hashNameData[9];
						byte parameterValueSeed = (byte) -hashNameData[32];
						Object[] decodedParameterClassName = new Object[1];
						decodeHashName(parameterLengthSeed, parameterValueSeed, (byte) 37, decodedParameterClassName);
						parameterTypes[0] = Class.forName((String) decodedParameterClassName[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						fifthResult = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes)
								.invoke(null, computeArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					Class resultClass = (Class) ClassTable.lookup(ExpandableListView.getPackedPositionType(0L) + 114,
							(char) (android.os.Process.myTid() >> 22), Drawable.resolveOpacity(0, 0) + 24);
					byte[] data = MEMBER_NAME_DATA;
					resultClass.getField(decodeMemberName((byte) data[56], (byte) 30, (byte) data[17]))
							.set(null, fifthResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
								.longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					int timestampClassIndex = TextUtils.indexOf("", '0') + 115;
					char timestampClassKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					Class timestampClass = (Class) ClassTable.lookup(timestampClassIndex, timestampClassKey,
							23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
					byte[] timestampData = MEMBER_NAME_DATA;
					timestampClass.getField(decodeMemberName((byte) timestampData[49], (byte) timestampData[10],
							(byte) timestampData[9])).set(null, timestamp);
				}
				int fifthComputed = ((int[]) fifthResult[1])[0];
				int fifthStored = ((int[]) fifthResult[0])[0];
				// On mismatch, two static methods named read and RemoteActionCompatParcelizer are
				// each called with the result array, and their returns are collected in a list.
				if (fifthStored != fifthComputed) {
					List reports = new ArrayList<>();
					Object firstReport;
					try {
						Object[] reportArgs = {fifthResult};
						firstReport = ((Class) ClassTable.lookup(1187 - Color.red(0),
								(char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16058),
								48 - Gravity.getAbsoluteGravity(0, 0))).getMethod("read", Object[].class)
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
						Object[] reportArgs = {fifthResult};
						int reportClassIndex = (android.os.Process.myTid() >> 22) + 1187;
						long zoomControlsTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
						secondReport = ((Class) ClassTable.lookup(reportClassIndex,
								(char) (16059 - (zoomControlsTimeoutAgain < 0L ? -1
								: zoomControlsTimeoutAgain == 0L ? 0 : 1)),
								Drawable.resolveOpacity(0, 0) + 48))
								.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					reports.add(secondReport);
					int[] crashValues = new int[fifthStored];
					int lastIndex = fifthStored - 1;
					crashValues[lastIndex] = 1;
					Toast.makeText(null, crashValues[fifthStored * lastIndex % 2 - 1], 1).show();
				}
			}

			}

			// Called only after the checks, so every check runs before PdfFragment's own setup for
			// this instance.
			super.onCreate(savedInstanceState);

			// The presenter gets this fragment as its view and the NavDoc argument; any later
			// callback relies on this field being set here.
			userActionsListener = new PdfViewerPresenter(this, (DocumentNavDoc) getArguments().getSerializable(NAV_DOCUMENT_ARG));
			pdfFileUri = getArguments().getParcelable(PDF_FILE_URI_ARG);

			// The document source is set in onCreate, before the view exists, so the fragment has
			// its source when it starts loading.
			ContentResolverDataProvider customPdfSource = new ContentResolverDataProvider(pdfFileUri);
			setCustomPdfSource(new DocumentSource(customPdfSource));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Registers a back-press callback tied to the view's lifecycle, so it is removed when the
		// view is destroyed; the presenter handles back first, and only when it returns false does
		// the fragment navigate up.
		super.onActivityCreated(savedInstanceState);

		requireActivity().getOnBackPressedDispatcher().addCallback(
		getViewLifecycleOwner(),
		new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				if (!userActionsListener.onBackPressed()) {
					NavHostFragment.findNavController(ShowPdfFragment.this).navigateUp();
				}
			}
		});
		}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		// The overlays are added in a fixed order: thumbnail bar, grid, toolbar host, app toolbar,
		// then search view. Later children draw above earlier ones, and addSearchView reads the
		// toolbar field, so addToolbar must run before it.
		super.onViewCreated(view, savedInstanceState);

		addBottomThumbnailBar(view);
		addThumbnailGrid(view);
		addToolbarCoordinator(view);
		addToolbar(view);
		addSearchView(view);

		//THEME
		view.setBackgroundColor(getResources().getColor(android.R.color.background_light));
		// Requests the options-menu callback so onCreateOptionsMenu can clear the menu and restore
		// the saved title.
		setHasOptionsMenu(true);
	}

	/**
	 * Inflates the app toolbar, colors it from the theme's navigation_bar background_color if that
	 * parses, pins it to the top of the fragment's view and installs it as the host activity's
	 * support action bar, which requires a PrireRoActivity host.
	 */
	private void addToolbar(View view) {

		//add toolbar to pspdffragment
		toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar, null);
        toolbar.setId(R.id.fragment_toolbar_id);
        String toolbarColorNode = "navigation_bar";
        String toolbarColorString = ThemeHelper.getInstance().getTheme().getDefault().path(toolbarColorNode).path("background_color").asText();
        Number toolbarColor = ThemeHelper.getInstance().parseColor(toolbarColorString);
        // parseColor may return null, for instance for a missing or malformed theme entry; the
        // toolbar then keeps the background from its layout.
        if (toolbarColor != null) {
            toolbar.setBackgroundColor(toolbarColor.intValue());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		layoutParams.gravity = Gravity.TOP;

		//  Add the toolbar to the view.
		((ViewGroup) view).addView(toolbar, layoutParams);

		((PrireRoActivity) requireActivity()).setSupportActionBar(toolbar);
	}

	/*
		Add the Thumbnail Bar.
	*/
	private void addBottomThumbnailBar(View view) {

		// Creates the bottom thumbnail bar; picking a page in it moves the main view there through
		// setPageIndex.
		pspdfThumbnailBar = new PdfThumbnailBar(requireContext());
        pspdfThumbnailBar.setId(R.id.pspdf_thumbnailbar_id);

        FrameLayout.LayoutParams thumbnailBarLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		thumbnailBarLayoutParams.gravity = Gravity.BOTTOM;

		//  Configure PSPDFThumbnailBar.
		pspdfThumbnailBar.setOnPageChangedListener((pdfFragment, pageIndex) -> setPageIndex(pageIndex));
		// 0x60000000 is ARGB black at alpha 0x60, about 38 percent opaque, so pages show through
		// the bar.
		pspdfThumbnailBar.setBackgroundColor(0x60000000);

		//  Add the ThumbnailBar to the view.
		((ViewGroup) view).addView(pspdfThumbnailBar, thumbnailBarLayoutParams);
		// The bar's mode controller supplies the document listener that keeps the bar in step with
		// the shown document; without it the bar cannot be wired, so setup stops with an
		// AssertionError.
		PdfThumbnailBarController thumbnailBarMode = pspdfThumbnailBar.mode;
		if (thumbnailBarMode == null) {
			throw new AssertionError("Thumbnail bar mode not set");
		}
		registerDocumentListener(thumbnailBarMode.getDocumentListener());
	}

	/*
		Add the Search View.
	*/
	private void addSearchView(View view) {

		//  Initialize search view.
		highlighter = new SearchResultHighlighter(requireContext());
		// The highlighter is registered as a drawable provider so search hits are drawn on the
		// pages; the listener below only updates its result set.
		addDrawableProvider(highlighter);
		pspdfSearchViewModular = new PdfSearchViewModular(requireContext());
		pspdfSearchViewModular.setId(R.id.pspdf_searchview_modular_id);
		// Starts gone; showSearchView and hideSearchView toggle it for the presenter.
		pspdfSearchViewModular.setVisibility(View.GONE);
		FrameLayout.LayoutParams pspdfSearchViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		pspdfSearchViewModular.setLayoutParams(pspdfSearchViewLayoutParams);

		//  Dynamically calculate search view margin from toolbar.
		ViewUtils.Layout.doOnLayout(toolbar, () -> ((FrameLayout.LayoutParams) pspdfSearchViewModular.getLayoutParams()).topMargin = toolbar.getMeasuredHeight());

		//  Add search view to the layout.
		((ViewGroup) view).addView(pspdfSearchViewModular);
		// Registered as a document listener so the search view learns about document loads from
		// the fragment.
		registerDocumentListener(pspdfSearchViewModular);

		final ShowPdfFragment write = this;

		//  Add search view listeners.
		pspdfSearchViewModular.setSearchViewListener(new PdfSearchView.Listener() {
			@Override
			public void onSearchCleared() {
				highlighter.clearSearchResults();
			}

			// Every selection updates the highlighter, including a null selection; only a non-null
			// result scrolls, to the union of the hit's rectangles on its page, animated over 250
			// milliseconds.
			@Override
			public void onSearchResultSelected(SearchResult currentResult) {
				highlighter.setSelectedSearchResult(currentResult);
				if (currentResult != null) {
					write.scrollTo(
						PdfUtils.createPdfRectUnion(currentResult.textBlock.pageRects),
						currentResult.pageIndex,
						250L,
						false);
				}
			}

			// Results arrive in batches and are appended, so the highlighter accumulates hits
			// until onSearchCleared empties it.
			@Override
			public void onMoreSearchResults(@NonNull List<SearchResult> searchResults) {
				highlighter.addSearchResults(searchResults);
			}
		});
	}

	/*
		Add the Thumbnail Grid.
	*/
	private void addThumbnailGrid(View view) {

		//  Initialize the thumbnail grid.
		pspdfThumbnailGrid = new PdfThumbnailGrid(requireContext());
		// Created invisible with left-to-right layout; clicking a page jumps there and hides the
		// grid, so one tap both navigates and closes it.
		pspdfThumbnailGrid.setId(R.id.pspdf_thumbnail_grid_id);
		pspdfThumbnailGrid.setClipToPadding(false);
		pspdfThumbnailGrid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		FrameLayout.LayoutParams pspdfThumbnailGridLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		pspdfThumbnailGrid.setVisibility(View.INVISIBLE);

		//  Add the thumbnail grid to the layout.
		((ViewGroup) view).addView(pspdfThumbnailGrid, pspdfThumbnailGridLayoutParams);
		registerDocumentListener(pspdfThumbnailGrid);

		//  Add thumbnail grid listener.
		pspdfThumbnailGrid.setOnPageClickListener((gridView, pageIndex) -> {
			setPageIndex(pageIndex);
			gridView.hide();
		});
	}

	/*
		Add the Toolbar Coordinator.
	*/
	private void addToolbarCoordinator(View view) {

		// The coordinator sits in its own full-size container; the three contextual toolbars are
		// only created here and are handed to it later by the bind methods.
		FrameLayout toolbarCoordinatorLayoutContainer = new FrameLayout(requireContext());
		toolbarCoordinatorLayoutContainer.setId(R.id.pspdf_toolbar_coordinator_container_id);
		FrameLayout.LayoutParams toolbarCoordinatorLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		toolbarCoordinatorLayout = new ToolbarCoordinatorLayout(requireContext());
		toolbarCoordinatorLayoutContainer.addView(toolbarCoordinatorLayout);
		((ViewGroup) view).addView(toolbarCoordinatorLayoutContainer, toolbarCoordinatorLayoutParams);

		//  Initialize the toolbars.
		annotationCreationToolbar = new AnnotationCreationToolbar(requireContext());
		textSelectionToolbar = new TextSelectionToolbar(requireContext());
		annotationEditingToolbar = new AnnotationEditingToolbar(requireContext());

		//  Initialize annotation inspector controllers.
		PropertyInspectorCoordinatorLayout inlineColorBarSelectFrameLayout = new PropertyInspectorCoordinatorLayout(requireContext());
		// One inspector layout, raised by 16 so it draws above the other overlays, is shared by
		// both the editing and the creation inspector controllers.
		inlineColorBarSelectFrameLayout.setElevation(16f);
		((ViewGroup) view).addView(inlineColorBarSelectFrameLayout);
		annotationEditingInspectorController = new DefaultAnnotationEditingInspectorController(requireContext(), inlineColorBarSelectFrameLayout);
		annotationCreationInspectorController = new DefaultAnnotationCreationInspectorController(requireContext(), inlineColorBarSelectFrameLayout);
	}

	@Override
	public void onStart() {
		super.onStart();
		// setUp runs on every start, and onStop releases the annotation controllers, so each
		// start-stop cycle sets the presenter up again.
		this.userActionsListener.setUp();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.userActionsListener.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.userActionsListener.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.userActionsListener.releaseAnnotationControllers();
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The menu is cleared so no items are shown, and the saved title is reapplied because the
		// support action bar may have been replaced or reset since it was set.
		menu.clear();
		this.setToolbarTitle(this.toolbarTitle);
	}

	//VIEW INTERFACE
	//TOOLBAR AND ACTION BAR
	@Override
	public boolean isToolbarVisible() {
		// Without an attached activity the toolbar counts as hidden, and the show and hide calls
		// below do nothing.
		if (this.getActivity() != null) {
			return ((PrireRoActivity) this.getActivity()).getSupportActionBar().isShowing();
		}
		return false;
	}

	@Override
	public void showToolbar() {
		if (this.getActivity() != null) {
			((PrireRoActivity) this.getActivity()).getSupportActionBar().show();
		}
	}

	@Override
	public void hideToolbar() {
		if (this.getActivity() != null) {
			((PrireRoActivity) this.getActivity()).getSupportActionBar().hide();
		}
	}

	@Override
	public boolean isThumbnailBarVisible() {
		return this.pspdfThumbnailBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void showThumbnailBar() {
		this.pspdfThumbnailBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideThumbnailBar() {
		this.pspdfThumbnailBar.setVisibility(View.GONE);
	}

	/**
	 * Replaces the action bar's custom view with a fresh row of five buttons, each wired to a
	 * listener that wraps the new PdfToolbar. PdfToolbar is built with this fragment, which
	 * implements the ButtonListener methods below, each forwarding to the presenter. The enable
	 * and disable methods need this to have run, since they use pdfToolbar.
	 */
	@Override
	public void addToolbar() {
		if (this.getActivity() != null) {
			ActionBar actionBar = ((PrireRoActivity) this.getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);

				this.pdfToolbar = new PdfToolbar(this);
				View actionBarButtonView = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_pdf_toolbar_buttons, null);
				this.pdfToolbar.searchButton = actionBarButtonView.findViewById(R.id.searchButton);
				this.pdfToolbar.gridButton = actionBarButtonView.findViewById(R.id.gridButton);
				this.pdfToolbar.annotateButton = actionBarButtonView.findViewById(R.id.annotateButton);
				this.pdfToolbar.qaButton = actionBarButtonView.findViewById(R.id.qaButton);
				this.pdfToolbar.shareButton = actionBarButtonView.findViewById(R.id.shareButton);
				this.pdfToolbar.searchButton.setOnClickListener(new SearchClickListener(this.pdfToolbar));
				this.pdfToolbar.gridButton.setOnClickListener(new GridClickListener(this.pdfToolbar));
				this.pdfToolbar.annotateButton.setOnClickListener(new AnnotateButtonClickListener(this.pdfToolbar));
				this.pdfToolbar.qaButton.setOnClickListener(new QnaButtonClickListener(this.pdfToolbar));
				this.pdfToolbar.shareButton.setOnClickListener(new ShareClickListener(this.pdfToolbar));
				this.actionBarButtonView = actionBarButtonView;
				// Wrap-content width, full height and end gravity keep the button row at the end
				// of the action bar, after the title.
				ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
				actionBar.setCustomView(this.actionBarButtonView, layoutParams);
			}
		}
	}

	@Override
	public void removeToolbar() {
		// Detaches only the last button row added; if none was added or it is already detached,
		// nothing happens.
		if (this.actionBarButtonView != null) {
			if (this.actionBarButtonView.getParent() != null) {
				((ViewGroup) this.actionBarButtonView.getParent()).removeView(this.actionBarButtonView);
			}
		}
	}

	@Override
	public void setToolbarTitle(String toolbarTitle) {
		// The title is stored even without an activity, so a later onCreateOptionsMenu or
		// annotation dialog still has it.
		this.toolbarTitle = toolbarTitle;
		if (this.getActivity() != null) {
			((PrireRoActivity) this.getActivity()).getSupportActionBar().setTitle(toolbarTitle);
		}
	}

	@Override
	public void onSearchClicked() {
		this.userActionsListener.toggleSearchOrHideGrid();
	}

	@Override
	public void onGridClicked() {
		this.userActionsListener.toggleGrid();
	}

	@Override
	public void onEditClicked() {
		this.userActionsListener.showCreationMode();
	}

	@Override
	public void onShareClicked() {
		this.userActionsListener.shareDocument();
	}

	@Override
	public void onQnAClicked() {

	}

	//BUTTONS
	@Override
	public void enableGrid() {
		// Grid, search, share, edit and Q&A buttons are hidden with GONE rather than INVISIBLE, so
		// the remaining buttons close up in the row.
		this.pdfToolbar.gridButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableGrid() {
		this.pdfToolbar.gridButton.setVisibility(View.GONE);
	}

	@Override
	public void enableSearch() {
		this.pdfToolbar.searchButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableSearch() {
		this.pdfToolbar.searchButton.setVisibility(View.GONE);
	}

	@Override
	public void enableSharing() {
		this.pdfToolbar.shareButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableSharing() {
		this.pdfToolbar.shareButton.setVisibility(View.GONE);
	}

	@Override
	public void enableEdit() {
		this.pdfToolbar.annotateButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableEdit() {
		this.pdfToolbar.annotateButton.setVisibility(View.GONE);
	}

	@Override
	public void enableTextHighlight() {
		// Only records the flag; the button itself is updated when the next creation controller is
		// bound.
		this.isTextHighlightEnabled = true;
	}

	@Override
	public void disableTextHighlight() {
		this.isTextHighlightEnabled = false;
	}

	public void enableQnA() {
		this.pdfToolbar.qaButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableQnA() {
		this.pdfToolbar.qaButton.setVisibility(View.GONE);
	}

    //GRID
	@Override
	public boolean isGridViewVisible() {
		// Grid and search visibility come from the views' own displayed state, not from Android
		// view visibility.
		return this.pspdfThumbnailGrid.isDisplayed();
	}

	@Override
	public void showGridView() {
		this.pspdfThumbnailGrid.show();
	}

	@Override
	public void hideGridView() {
		this.pspdfThumbnailGrid.hide();
	}

	//SEARCH
	@Override
	public boolean isSearchViewVisible() {
		return this.pspdfSearchViewModular.isDisplayed();
	}

	@Override
	public void showSearchView() {
		this.pspdfSearchViewModular.show();
	}

	@Override
	public void hideSearchView() {
		this.pspdfSearchViewModular.hide();
	}

	//EDIT
	@Override
	public boolean isCreationViewVisible() {
		// Reports creation mode as shown whenever the coordinator's
		// AudioAttributesCompatParcelizer field is non-null.
		return this.toolbarCoordinatorLayout.AudioAttributesCompatParcelizer != null;
	}

	@Override
	public void showCreationView() {
		// Creation mode is entered through PdfFragment, which then calls back through the
		// mode-change listeners registered by the presenter.
		this.enterAnnotationCreationMode();
	}

	@Override
	public void hideCreationView() {
		this.exitCurrentlyActiveMode();
	}

	//SHARE
	@Override
	public void showShareView(String message) {
		// Sends the message as subject and text with the PDF attached as a stream; the read-URI
		// grant lets the receiving app open the content URI.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, message);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		intent.putExtra(Intent.EXTRA_STREAM, this.pdfFileUri);
		intent.setType("application/pdf");
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (this.getActivity() != null) {
			// Nothing is launched when the fragment is detached; otherwise the chooser is started
			// from the activity, so any result goes to the activity rather than this fragment.
			this.getActivity().startActivityForResult(
					Intent.createChooser(intent,
							Translations.translate("general.share_using")),
					27083);
		}
	}

	@Override
	public void showNewAnnotationDialog(NewAnnotationDialog.AnnotationListener listener) {
		NewAnnotationDialog dialog = new NewAnnotationDialog();
		dialog.setNewAnnotationListener(listener);
		// A new note starts with empty text; EditAnnotationDialog is passed through the same
		// helper, so it must be a NewAnnotationDialog subtype.
		showAnnotationDialog(dialog, "");
	}

	@Override
	public void showEditAnnotationDialog(String text, EditAnnotationDialog.EditAnnotationListener listener) {
		EditAnnotationDialog dialog = new EditAnnotationDialog();
		dialog.setEditAnnotationListener(listener);
		showAnnotationDialog(dialog, text);
	}

	/** Shows the note's dialog under the document's title. */
	private void showAnnotationDialog(NewAnnotationDialog dialog, String text) {
		Bundle args = new Bundle();
		args.putString(NewAnnotationDialog.ANNOTATION_TITLE_ARG, this.toolbarTitle);
		args.putString(NewAnnotationDialog.ANNOTATION_TEXT_ARG, text);
		// Title and text travel as arguments so the dialog can restore them after recreation; it
		// is shown from the child fragment manager, which ties it to this fragment.
		dialog.setArguments(args);
		dialog.show(this.getChildFragmentManager(), null);
	}

	@Override
	public void showToastMessage(String message) {
		Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setOrientationUnspecified() {
		if (this.getActivity() != null) {
			this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	@Override
	public void setOrientationPortraitMode() {
		if (this.getActivity() != null) {
			this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Binds the creation controller to the inspector and the creation toolbar, hands the toolbar
	 * to the coordinator, then shows or hides the highlight tool from the stored flag. Each part
	 * is skipped if its view was never created.
	 */
	@Override
	public void bindAnnotationCreationController(AnnotationCreationController annotationCreationController) {
		//  Bind annotation inspector.
		if (this.annotationCreationInspectorController != null) {
			this.annotationCreationInspectorController.bindController(annotationCreationController);
		}

		//  Bind annotation creation toolbar.
		if (this.annotationCreationToolbar != null && this.toolbarCoordinatorLayout != null) {
			this.annotationCreationToolbar.bindController(annotationCreationController);
			this.toolbarCoordinatorLayout.read(this.annotationCreationToolbar);
		}

		this.enableOrDisableTextHighlight();
	}

	private void enableOrDisableTextHighlight() {
		// Looks up the library's highlight item inside the bound toolbar; if the toolbar has no
		// such item, the flag has no effect.
		View highlightTextButton = this.annotationCreationToolbar.findViewById(R.id.pspdf__annotation_creation_toolbar_item_highlight);
		if (highlightTextButton != null) {
			if (this.isTextHighlightEnabled) {
				highlightTextButton.setVisibility(View.VISIBLE);
			}
			else {
				highlightTextButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void unbindAnnotationCreationController() {
		// Unbinding resets the coordinator before detaching the toolbar and inspector, the reverse
		// of the bind order.
		this.toolbarCoordinatorLayout.AudioAttributesCompatParcelizer(true);
		this.annotationCreationToolbar.unbindController();
		this.annotationCreationInspectorController.unbindController();
	}

	/**
	 * Same as creation binding but for editing, and without the highlight-button step.
	 */
	@Override
	public void bindAnnotationEditingController(AnnotationEditingController annotationEditingController) {

		//  Bind annotation editing inspector.
		if (this.annotationEditingInspectorController != null) {
			this.annotationEditingInspectorController.bindController(annotationEditingController);
		}

		//  Bind annotation editing toolbar.
		if (this.annotationEditingToolbar != null && this.toolbarCoordinatorLayout != null) {
			this.annotationEditingToolbar.bindController(annotationEditingController);
			this.toolbarCoordinatorLayout.read(this.annotationEditingToolbar);
		}
	}

	@Override
	public void unbindAnnotationEditingController() {
		this.toolbarCoordinatorLayout.AudioAttributesCompatParcelizer(true);
		this.annotationEditingToolbar.unbindController();
		this.annotationEditingInspectorController.unbindController();
	}

	@Override
	public void bindTextSelectionController(TextSelectionController textSelectionController) {

		//  Bind text selection toolbar.
		if (this.textSelectionToolbar != null && this.toolbarCoordinatorLayout != null) {
			// Binds by setting the toolbar's fields directly: any previous controller is cleared
			// first, then the bound flag is reset, the new controller is set and the items are
			// refreshed before the coordinator gets the toolbar.
			TextSelectionToolbar textSelectionToolbar = this.textSelectionToolbar;

			if (textSelectionToolbar.controller != null) {
				textSelectionToolbar.controller = null;

				kp.a();
			}

			textSelectionToolbar.bound = false;
			textSelectionToolbar.controller = textSelectionController;
			textSelectionToolbar.refreshItems();
			this.toolbarCoordinatorLayout.read(this.textSelectionToolbar);
		}
	}

	@Override
	public void unbindTextSelectionController() {
		// Mirrors the bind: the coordinator is reset, the controller cleared if present, and the
		// bound flag reset.
		this.toolbarCoordinatorLayout.AudioAttributesCompatParcelizer(true);
		TextSelectionToolbar textSelectionToolbar = this.textSelectionToolbar;

		if (textSelectionToolbar.controller != null) {
			textSelectionToolbar.controller = null;

			kp.a();
		}

		textSelectionToolbar.bound = false;
	}

	@Override
	public void setThumbnailBarDocument(PdfDocument document) {
		// Each overlay gets the document with the fragment's current configuration, so all three
		// match the main view's settings.
		this.pspdfThumbnailBar.setDocument(document, getConfiguration());
	}

	@Override
	public void setModularSearchViewDocument(PdfDocument document) {
		this.pspdfSearchViewModular.setDocument(document, getConfiguration());
	}

	@Override
	public void setThumbnailGridDocument(PdfDocument document) {
		this.pspdfThumbnailGrid.setDocument(document, getConfiguration());
	}

	/**
	 * The register and unregister methods below expose PdfFragment's listener lists to the
	 * presenter through the view contract.
	 */
	@Override
	public void registerDocumentListener(DocumentListener documentListener) {
		this.addDocumentListener(documentListener);
	}

	@Override
	public void unregisterDocumentListener(DocumentListener documentListener) {
		this.removeDocumentListener(documentListener);
	}

	@Override
	public void registerAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener annotationCreationModeChangeListener) {
		this.addOnAnnotationCreationModeChangeListener(annotationCreationModeChangeListener);
	}

	@Override
	public void unregisterAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener annotationCreationModeChangeListener) {
		this.removeOnAnnotationCreationModeChangeListener(annotationCreationModeChangeListener);
	}

	@Override
	public void registerAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener annotationEditingModeChangeListener) {
		this.addOnAnnotationEditingModeChangeListener(annotationEditingModeChangeListener);
	}

	@Override
	public void unregisterAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener annotationEditingModeChangeListener) {
		this.removeOnAnnotationEditingModeChangeListener(annotationEditingModeChangeListener);
	}

	@Override
	public void registerTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener textSelectionModeChangeListener) {
		this.addOnTextSelectionModeChangeListener(textSelectionModeChangeListener);
	}

	@Override
	public void unregisterTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener textSelectionModeChangeListener) {
		this.removeOnTextSelectionModeChangeListener(textSelectionModeChangeListener);
	}

	/**
	 * Decrypts length characters from encrypted, whose ints each hold two 16-bit characters, and
	 * puts the String in out[0]. Blocks of two ints pass through a 16-round Feistel network driven
	 * by BlowfishHelper.roundFunction and the unmasked stringKeys. encrypted must have an even
	 * length, keys must give at least 18 words, and length may not exceed twice encrypted's
	 * length.
	 */
	private static void decryptString(int length, int[] encrypted, Object[] out) {
		BlowfishHelper state = new BlowfishHelper();
		char[] block = new char[4];
		char[] chars = new char[encrypted.length << 1];
		int[] keys = stringKeys;
		if (keys != null) {
			int keyCount = keys.length;
			int[] unmasked = new int[keyCount];
			for (int k = 0; k < keyCount; k++) {
				// Each key is XORed with a 64-bit constant and the result narrowed to int, so only
				// the low 32 bits of the constant affect the key.
				unmasked[k] = (int) (keys[k] ^ 0x728e68dfe813df46L);
			}
			keys = unmasked;
		}
		// Cloned so the in-place reversals below never touch the shared static array.
		int[] roundKeys = (int[]) keys.clone();
		state.count = 0;
		while (state.count < encrypted.length) {
			// Each int is split into its high and low 16 bits; for example 0x00010002 gives
			// characters 1 and 2, which rejoin into left = (1 << 16) + 2.
			block[0] = (char) (encrypted[state.count] >> 16);
			block[1] = (char) encrypted[state.count];
			block[2] = (char) (encrypted[state.count + 1] >> 16);
			block[3] = (char) encrypted[state.count + 1];
			state.left = (block[0] << 16) + block[1];
			state.right = (block[2] << 16) + block[3];
			// The round keys are reversed before each block and reversed back after it, so every
			// block starts from the same key order.
			BlowfishHelper.reverse(roundKeys);
			for (int round = 0; round < 16; round++) {
				state.left ^= roundKeys[round];
				state.right = BlowfishHelper.roundFunction(state.left) ^ state.right;
				int swap = state.left;
				state.left = state.right;
				state.right = swap;
			}
			// Undoes the last round's swap; keys 16 and 17 are then XORed in as the final step.
			int swap = state.left;
			state.left = state.right;
			state.right = swap;
			state.right ^= roundKeys[16];
			state.left ^= roundKeys[17];
			int left = state.left;
			int right = state.right;
			block[0] = (char) (state.left >>> 16);
			block[1] = (char) state.left;
			block[2] = (char) (state.right >>> 16);
			block[3] = (char) state.right;
			BlowfishHelper.reverse(roundKeys);
			// Block n fills chars 4n to 4n + 3, since count advances by 2 ints and each int yields
			// two characters.
			chars[state.count << 1] = block[0];
			chars[(state.count << 1) + 1] = block[1];
			chars[(state.count << 1) + 2] = block[2];
			chars[(state.count << 1) + 3] = block[3];
			state.count += 2;
		}
		// Only the first length characters are kept, which drops any padding in the last block.
		out[0] = new String(chars, 0, length);
	}

	/**
	 * Rebuilds a name as a byte run: length is 34 - lengthSeed, the first byte is 119 - valueSeed,
	 * and each next byte adds data[index] - 1, reading from indexSeed + 4 onward. For example,
	 * valueSeed 10 gives a first byte of 109, and a delta of 3 makes the next 111.
	 */
	private static String decodeMemberName(int valueSeed, byte lengthSeed, short indexSeed) {
		byte[] data = MEMBER_NAME_DATA;
		int index = indexSeed + 4;
		int value = 119 - valueSeed;
		int length = 34 - lengthSeed;
		byte[] result = new byte[length];
		int last = length - 1;
		int position;
		if (data == null) {
			index++;
			value = value + last - 1;
			position = -1;
		} else {
			position = -1;
		}
		while (true) {
			position++;
			result[position] = (byte) value;
			if (position == last) {
				// The deprecated String(byte[], int) constructor with 0 makes each byte the low
				// half of a character with a zero high half.
				return new String(result, 0);
			}
			byte delta = data[index];
			index++;
			value = value + delta - 1;
		}
	}

	/**
	 * Like decodeMemberName, but over REFLECTION_NAME_DATA: the first byte is valueSeed * 17 + 82,
	 * the length is 60 - lengthSeed * 32, reading starts at indexSeed * 27 + 4, and each next byte
	 * subtracts delta + 7. For example, lengthSeed 1 gives length 28, and a first byte of 82 with
	 * delta 2 is followed by 73.
	 */
	private static String decodeReflectionName(int indexSeed, int lengthSeed, byte valueSeed) {
		byte[] data = REFLECTION_NAME_DATA;
		int start = valueSeed * 17 + 82;
		int index = indexSeed * 27 + 4;
		int value = 60 - lengthSeed * 32;
		byte[] result = new byte[value];
		decode: {
			int delta;
			int position;
			int end;
			if (data == null) {
				delta = start;
				position = 0;
				end = value;
			} else {
				int slot = 0;
				position = slot + 1;
				result[slot] = (byte) start;
				if (position == value) {
					break decode;
				}
				delta = data[index];
				end = value;
				// value held the array length until here; from now on it carries the running byte,
				// and end keeps the length.
				value = start;
			}
			while (true) {
				index++;
				int slot = position;
				value = value + -delta - 7;
				position = slot + 1;
				result[slot] = (byte) value;
				if (position == end) {
					break;
				}
				delta = data[index];
			}
		}
		return new String(result, 0);
	}

	/**
	 * Same scheme over hashNameData: reading starts at 41 - indexSeed, the first byte is 106 -
	 * valueSeed, the length is lengthSeed * 7 + 16, and each next byte subtracts delta + 4. For
	 * example, lengthSeed 2 gives 30 bytes. The String goes to out[0].
	 */
	private static void decodeHashName(byte lengthSeed, short valueSeed, byte indexSeed, Object[] out) {
		int index = 41 - indexSeed;
		byte[] data = hashNameData;
		int start = 106 - valueSeed;
		int value = lengthSeed * 7 + 16;
		byte[] result = new byte[value];
		decode: {
			int delta;
			int position;
			int end;
			if (data == null) {
				delta = start;
				position = 0;
				end = value;
			} else {
				int slot = 0;
				position = slot + 1;
				result[slot] = (byte) start;
				if (position == value) {
					break decode;
				}
				delta = data[index];
				end = value;
				value = start;
			}
			while (true) {
				index++;
				int slot = position;
				value = value - delta - 4;
				position = slot + 1;
				result[slot] = (byte) value;
				if (position == end) {
					break;
				}
				delta = data[index];
			}
		}
		out[0] = new String(result, 0);
	}

	//  Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException where it is called, so callers need no throws clause;
		// the unchecked cast is erased at run time, so the original throwable escapes unchanged,
		// and the RuntimeException return type lets a caller write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
