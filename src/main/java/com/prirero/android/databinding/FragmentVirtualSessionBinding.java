/*
 * Collects typed references to the fifteen required children of one inflated layout whose root is
 * a SessionContainerView, among them a player view, a ViewPager with tab layout, a question input
 * with send button, and several custom views. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks the children up one at a time in a fixed order and either builds
 * the binding through the private constructor or throws naming the first absent ID. The root and
 * two of the children share the SessionContainerView type.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.prirero.sisii16.R;

import ui.AnonymousCheckBoxView;
import o.BarrierView;
import o.ClapView;
import o.CountdownView;
import ui.LivePlayerView;
import o.QuestionCardView;
import o.SessionContainerView;
import ui.TabLayoutView;
import o.ViewFinder;

public final class FragmentVirtualSessionBinding {
  /**
   * Private, and exposed as SessionContainerView only through getRootContainer. getRoot returns
   * the same object typed as plain View.
   */
  @NonNull
  private final SessionContainerView rootView;

  /**
   * Has the same type as the root, so bottomBar, interactiveContainer and the root can all be
   * handled by the same container code.
   */
  @NonNull
  public final SessionContainerView bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final AnonymousCheckBoxView checkBoxAnonymous;

  @NonNull
  public final ClapView clappingView;

  @NonNull
  public final CountdownView countdownTimerView;

  @NonNull
  public final QuestionCardView highlightedQuestionCard;

  @NonNull
  public final SessionContainerView interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarrierView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(@NonNull SessionContainerView rootView,
      @NonNull SessionContainerView bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull AnonymousCheckBoxView checkBoxAnonymous, @NonNull ClapView clappingView,
      @NonNull CountdownView countdownTimerView,
      @NonNull QuestionCardView highlightedQuestionCard,
      @NonNull SessionContainerView interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull TabLayoutView tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull BarrierView topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  /**
   * Unlike the video-call binding, getRoot here is declared as View, so callers needing container
   * methods must use getRootContainer.
   */
  @NonNull
  public final View getRoot() {
    return getRootContainer();
  }

  @NonNull
  public final SessionContainerView getRootContainer() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller owns the returned tree and must add getRoot
    // to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by a literal resource id. Attaching is never delegated to the inflater,
    // because that would make it return the parent, which bind would then treat as the root.
    View root = inflater.inflate(2131624149, parent, false);
    // A true flag with a null parent fails at addView; the flag is only meaningful with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A break therefore leaves it pointing at
    // the first child that was not found, and no later IDs are checked. For example, if text_input
    // and toolbar are both absent, the message names only text_input.
    missingId: {
      id = R.id.bottom_bar;
      SessionContainerView bottomBar = (SessionContainerView) ViewFinder.findViewById(rootView, R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = (Button) ViewFinder.findViewById(rootView, R.id.button_send_question);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      // The view under each ID must be an instance of the cast type, or the cast throws
      // ClassCastException before the null check is reached.
      AnonymousCheckBoxView checkBoxAnonymous = (AnonymousCheckBoxView) ViewFinder.findViewById(rootView, R.id.check_box_anonymous);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClapView clappingView = (ClapView) ViewFinder.findViewById(rootView, R.id.clapping_view);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownView countdownTimerView = (CountdownView) ViewFinder.findViewById(rootView, R.id.countdown_timer_view);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      QuestionCardView highlightedQuestionCard = (QuestionCardView) ViewFinder.findViewById(rootView, R.id.highlighted_question_card);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      SessionContainerView interactiveContainer = (SessionContainerView) ViewFinder.findViewById(rootView, R.id.interactive_container);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewFinder.findViewById(rootView, R.id.live_player_view);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayoutView tabLayout = (TabLayoutView) ViewFinder.findViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = (Button) ViewFinder.findViewById(rootView, R.id.tap_to_unmute);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = (EditText) ViewFinder.findViewById(rootView, R.id.text_input);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast targets the AndroidX Toolbar, so a framework android.widget.Toolbar placed under
      // this ID would fail the cast rather than be accepted.
      Toolbar toolbar = (Toolbar) ViewFinder.findViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      BarrierView topOfView = (BarrierView) ViewFinder.findViewById(rootView, R.id.top_of_view);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewFinder.findViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = (TextView) ViewFinder.findViewById(rootView, R.id.who_is_watching_tv);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // Reached only once all fifteen children were found. rootView is cast last, so a root of the
      // wrong type is detected only after the children succeed.
      return new FragmentVirtualSessionBinding((SessionContainerView) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // The message uses the full resource name of the ID saved in id, for example one ending in
    // id/who_is_watching_tv, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
