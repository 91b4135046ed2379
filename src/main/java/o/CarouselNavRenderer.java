/*
 * Builds a swipeable carousel for a nav document: a ViewPager of page fragments with a circle
 * indicator below it, both styled from the nav's theme. The adapter creates each page fragment
 * from one entry of its pages list and tracks the live ones by position. On each page change
 * selectPage shows the chosen page's data, hides the rest, and attaches the tap action only on the
 * final page.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;

import shared.NavView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavRenderer extends NavView<NavDoc, CarouselNavFragment> {
	private CarouselNavHolder holder;

	public CarouselPagerAdapter pagerAdapter;

	public CarouselNavRenderer(CarouselNavFragment fragment, NavDoc navDoc, View contentView) {
		super(fragment, navDoc, contentView);

		holder = new CarouselNavHolder(contentView);

		// The adapter must be set before the indicator is bound to the pager.
		pagerAdapter = new CarouselPagerAdapter(getFragmentManager());
		// The pager neither saves nor restores its own state.
		holder.pager.setSaveEnabled(false);
		// With padding and child clipping off, neighbouring pages can be drawn beside the current
		// one.
		holder.pager.setClipToPadding(false);
		holder.pager.setAdapter(pagerAdapter);
		// applyTheme runs at the end of the constructor and replaces this 15 px margin with 20 dp.
		holder.pager.setPageMargin(15);
		holder.pager.setClipChildren(false);

		holder.indicator.setViewPager(holder.pager);
		holder.indicator.setRadius(DeviceUtils.dpToPx(5.0f));

		// Once bound to the pager, the indicator passes page changes on to this listener, so
		// swipes and indicator taps both reach selectPage.
		holder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		applyTheme();
	}

	@Override
	public final NavView.ViewHolder getViewHolder() {
		return holder;
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		// The nav's JSON style supplies the "view", "image_view" and "page_control" sections used
		// below.
		JsonNode finalStyle = ThemeHelper.getInstance().getStyle().getNav(navDoc);
		prepareView();

		Themer.INSTANCE.applyBackground("view", getContentView(), finalStyle, null);
		holder.pager.setPageMargin((int) DeviceUtils.dpToPx(20.0f));
		// Despite its name, this holds the screen width in pixels, which applyImageWidth uses to
		// size the pages.
		int color = DeviceUtils.getScreenWidth(getFragment().getActivity());

		Themer.INSTANCE.applyImageWidth("image_view", holder.pager, finalStyle, color);

		Themer.INSTANCE.applyPageIndicator("page_control", holder.indicator, finalStyle);
	}

	/**
	 * Records the position on the fragment and moves the pager there. It then hides the data on
	 * every tracked page and shows the selected one.
	 */
	public final void selectPage(int position) {
		((CarouselNavFragment) getFragment()).setPosition(position);
		holder.pager.setCurrentItem(position);
		CarouselPagerAdapter adapter = (CarouselPagerAdapter) holder.pager.getAdapter();
		for (Map.Entry<Integer, CarouselPageFragment> item : adapter.fragments.entrySet()) {
			try {
				item.getValue().hideData();
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}
		// Only the selected page shows its data; the last page also gets the tap action.
		if (adapter.fragments != null && adapter.fragments.get(position) != null) {
			adapter.fragments.get(position).showData();
			// The last index is count - 1; for example, with 4 pages, only position 3 gets the tap
			// action.
			if (position + 1 == adapter.renderer.pagerAdapter.getCount()) {
				adapter.fragments.get(position).addOnTapAction(adapter.renderer.getActionHandler(), adapter.renderer.navDoc);
			}
		}
	}

	/**
	 * Holds the pager and the indicator found in the content view.
	 */
	public final class CarouselNavHolder extends NavView.ViewHolder {
		protected final ViewPager pager;
		protected final CirclePageIndicator indicator;

		public CarouselNavHolder(View view) {
			super(view);
			pager = (ViewPager) view.findViewById(com.prirero.sisii16.R.id.pager);
			view.findViewById(com.prirero.sisii16.R.id.toolbar);
			view.findViewById(com.prirero.sisii16.R.id.button_container);
			indicator = (CirclePageIndicator) view.findViewById(com.prirero.sisii16.R.id.circles_indicator);
		}
	}

	/**
	 * Only positions between getItem and destroyItem are in fragments, so a page not yet created
	 * is skipped by selectPage.
	 */
	public final class CarouselPagerAdapter extends PagerAdapterBase {
		public List<Map<String, Object>> pages = new ArrayList<>();
		Map<Integer, CarouselPageFragment> fragments;
		CarouselNavRenderer renderer;

		public CarouselPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new HashMap<>();
			renderer = CarouselNavRenderer.this;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle arguments = new Bundle();
			Map<String, Object> page = pages.get(position);
			RenderValues renderValues = new RenderValues(page);
			arguments.putString("title", TemplateRenderer.render(renderer.navDoc.getMustacheTemplate("title"), renderValues));
			arguments.putString("caption_top", TemplateRenderer.render(renderer.navDoc.getMustacheTemplate("caption_top"), renderValues));
			arguments.putString("caption_golden", TemplateRenderer.render(renderer.navDoc.getMustacheTemplate("caption_golden"), renderValues));
			arguments.putString("caption_bottom", TemplateRenderer.render(renderer.navDoc.getMustacheTemplate("caption_bottom"), renderValues));
			arguments.putString("img", TemplateRenderer.render(renderer.navDoc.getMustacheTemplate("img"), renderValues));

			CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
			carouselPageFragment.setArguments(arguments);
			carouselPageFragment.setDirectives(ThemeHelper.getInstance().getStyle().getNav(renderer.navDoc));
			fragments.put(position, carouselPageFragment);
			return carouselPageFragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Dropping the entry keeps selectPage from touching a destroyed fragment.
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}
}
