/*
 * Stacks three children: the header loading layout, the refreshable view in a FrameLayout wrapper
 * that takes the leftover height, and the footer loading layout, each loading layout 60 dp tall.
 * Negative top and bottom padding push the loading layouts out of sight. scrollTo on this layout
 * brings them back: a negative scroll shows the header and a positive scroll shows the footer.
 * onInterceptTouchEvent decides when a vertical drag at an edge becomes a pull. onTouchEvent
 * follows the drag through pullEvent, and a release past loadingSize starts a refresh and calls
 * the listener. The caller must end every refresh with onRefreshComplete, which resets both
 * layouts and the scroll.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding a header loading layout, the refreshable view and a footer
 * loading layout. The header and footer sit outside the padding; a pull scrolls them into view,
 * and a release past their height starts a refresh in that direction, as the mode allows.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Which ends may be pulled; DISABLED makes both touch handlers return false at once.
	 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * The pull distance is divided by this, so the content moves half as far as the finger (a 240
	 * px drag scrolls 120 px). The scroll is also capped at half the view height.
	 */
	static final float FRICTION = 2.0f;

	T refreshableView;
	final FrameLayout refreshableViewWrapper;
	final LoadingLayout headerLayout;
	final LoadingLayout footerLayout;
	private final LoadingLayoutProxy loadingLayoutProxy;
	/**
	 * Height of each loading layout and the scroll needed to arm a refresh: 60 dp, for example 180
	 * px at density 3.
	 */
	private final int loadingSize;
	/**
	 * A finger must move more than this before a drag counts as a pull.
	 */
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	/** The direction of the pull or refresh in progress. */
	Mode currentMode = Mode.PULL_FROM_START;
	private boolean refreshing;
	/**
	 * True from the move that starts a pull until up or cancel; while it is set, every non-down
	 * event is intercepted.
	 */
	private boolean beingDragged;
	/**
	 * Whether the current pull has reached loadingSize; read on release to decide between
	 * refreshing and springing back.
	 */
	private boolean releaseToRefresh;
	/**
	 * When false, every touch during a refresh is swallowed, so the content cannot scroll.
	 */
	private boolean scrollingWhileRefreshingEnabled = true;
	/**
	 * initialY is the down point that the pull distance is measured from; lastY is the latest
	 * point of the drag.
	 */
	private float initialY, lastY, lastX;
	OnRefreshListener<T> onRefreshListener;
	OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingSize = Math.round(60 * context.getResources().getDisplayMetrics().density);
		headerLayout = new LoadingLayout(context, false);
		footerLayout = new LoadingLayout(context, true);
		loadingLayoutProxy = new LoadingLayoutProxy(headerLayout, footerLayout);
		// Called from this constructor, so a subclass's createRefreshableView runs before that
		// subclass's own field initialisers.
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Goes through super.addView, skipping the override below, so the three children land in
		// this layout itself; index -1 appends.
		super.addView(headerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		// Height 0 with weight 1 gives the wrapper all the height left after the two fixed loading
		// layouts.
		super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		updateUIForMode();
	}

	/** Makes the view that the pull wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Children declared in a layout go into the refreshable view when it can hold them. */
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		// An AdapterView refuses addView, so list-like views are excluded and their declared
		// children are added to this layout instead.
		if (refreshableView instanceof android.view.ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
			((android.view.ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	protected boolean isReadyForPullStart() {
		// -1 asks whether the content can still scroll up; false means it is at its top.
		return !refreshableView.canScrollVertically(-1);
	}

	protected boolean isReadyForPullEnd() {
		// 1 asks whether the content can still scroll down; false means it is at its end.
		return !refreshableView.canScrollVertically(1);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return loadingLayoutProxy;
	}

	public final void setMode(Mode mode) {
		// Setting the same mode again does nothing, so the padding and scroll are not reset
		// needlessly.
		if (mode != this.mode) {
			this.mode = mode;
			updateUIForMode();
		}
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void setShowIndicator(boolean showIndicator) {
		headerLayout.setShowIndicator(showIndicator);
		footerLayout.setShowIndicator(showIndicator);
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshingEnabled = enabled;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		// Setting one kind of listener clears the other, so callRefreshListener only ever has one
		// to call.
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/** Shows the header as refreshing, for a load the caller starts itself. */
	public final void setRefreshing() {
		// A second call while refreshing changes nothing.
		if (refreshing)
			return;
		refreshing = true;
		// Uses the header unless only the footer is shown. For example, BOTH and DISABLED give
		// PULL_FROM_START, while PULL_FROM_END gives PULL_FROM_END.
		currentMode = mode.showHeaderLoadingLayout() || !mode.showFooterLoadingLayout() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
		if (currentMode == Mode.PULL_FROM_END) {
			footerLayout.refreshing();
			setHeaderScroll(mode.showFooterLoadingLayout() ? loadingSize : 0);
		} else {
			headerLayout.refreshing();
			// Scrolls to -loadingSize to show the whole header, or stays at 0 when the header is
			// hidden, as in DISABLED.
			setHeaderScroll(mode.showHeaderLoadingLayout() ? -loadingSize : 0);
		}
	}

	/** Ends the refreshing state and hides the loading layouts. */
	public final void onRefreshComplete() {
		// Can also end a drag midway; all three flags clear, so the next touch starts fresh.
		refreshing = false;
		beingDragged = false;
		releaseToRefresh = false;
		headerLayout.reset();
		footerLayout.reset();
		setHeaderScroll(0);
	}

	/** Calls the listener for the direction of currentMode. */
	protected void callRefreshListener() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (currentMode == Mode.PULL_FROM_END)
				onRefreshListener2.onPullUpToRefresh();
			else
				onRefreshListener2.onPullDownToRefresh();
		}
	}

	private void updateUIForMode() {
		headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
		footerLayout.setVisibility(mode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
		// -loadingSize at a shown end places that layout just outside the visible area. An end
		// whose layout is GONE gets 0, so no content is cut off.
		setPadding(getPaddingLeft(), mode.showHeaderLoadingLayout() ? -loadingSize : 0, getPaddingRight(),
				mode.showFooterLoadingLayout() ? -loadingSize : 0);
		// During a refresh the scroll keeps showing the active layout.
		if (!refreshing)
			setHeaderScroll(0);
	}

	private boolean isReadyForPull() {
		// A pull can start only when no refresh is running and an enabled end is at its limit.
		return !refreshing && ((mode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mode.showFooterLoadingLayout() && isReadyForPullEnd()));
	}

	private void setHeaderScroll(int value) {
		// Clamps to plus or minus max, the larger of loadingSize and half the height. For example,
		// with height 1200 and loadingSize 180, max is 600, so a scroll of 1000 stops at 600.
		// Before layout the height is 0 and max is loadingSize.
		int max = Math.max(loadingSize, Math.round(getHeight() / FRICTION));
		scrollTo(0, Math.max(-max, Math.min(max, value)));
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh())
			return false;
		// Masking strips the pointer index bits from multi-touch actions.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Up or cancel ends any drag here; the release itself is handled in onTouchEvent.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a pull is claimed, every later event goes to onTouchEvent instead of the child.
		if (action != MotionEvent.ACTION_DOWN && beingDragged)
			return true;
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (!scrollingWhileRefreshingEnabled && refreshing)
				return true;
			if (isReadyForPull()) {
				float y = event.getY();
				float dy = y - lastY;
				float dx = Math.abs(event.getX() - lastX);
				// Needs a mostly vertical move beyond the slop. For example, with slop 24, dy 30
				// and dx 10 start a pull, but dx 40 does not.
				if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
					// A positive dy is a finger moving down and pulls the header; a negative dy
					// pulls the footer. Each end is checked again because isReadyForPull passes
					// when either end is ready.
					if (dy >= 1f && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
						lastY = y;
						beingDragged = true;
						currentMode = Mode.PULL_FROM_START;
					} else if (dy <= -1f && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
						lastY = y;
						beingDragged = true;
						currentMode = Mode.PULL_FROM_END;
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				// Records the down point that the pull distance is later measured from.
				lastY = initialY = event.getY();
				lastX = event.getX();
				beingDragged = false;
			}
			break;
		}
		// Returning true hands this event and the rest of the gesture to onTouchEvent.
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh())
			return false;
		if (!scrollingWhileRefreshingEnabled && refreshing)
			return true;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Claims the down only at a pullable edge, so later moves reach this view when no
			// child has taken them.
			if (isReadyForPull()) {
				lastY = initialY = event.getY();
				lastX = event.getX();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged && isReadyForPull()) {
				// Here the distance runs from the down point, and only the slop is checked, with
				// no horizontal test.
				float dy = event.getY() - initialY;
				if (dy > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
					beingDragged = true;
					currentMode = Mode.PULL_FROM_START;
				} else if (dy < -touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
					beingDragged = true;
					currentMode = Mode.PULL_FROM_END;
				}
			}
			if (beingDragged) {
				// lastY must be updated before pullEvent, which measures initialY minus lastY.
				lastY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (beingDragged) {
				beingDragged = false;
				// A release past loadingSize marks the refresh, parks the scroll so exactly the
				// active layout shows, then calls the listener. A shorter pull springs back
				// through onRefreshComplete.
				if (releaseToRefresh) {
					releaseToRefresh = false;
					refreshing = true;
					if (currentMode == Mode.PULL_FROM_END) {
						footerLayout.refreshing();
						setHeaderScroll(loadingSize);
					} else {
						headerLayout.refreshing();
						setHeaderScroll(-loadingSize);
					}
					callRefreshListener();
				} else {
					onRefreshComplete();
				}
				return true;
			}
			break;
		}
		return false;
	}

	/** Scrolls by the pull so far (damped by FRICTION) and updates the label. */
	private void pullEvent() {
		int newScroll;
		LoadingLayout layout;
		if (currentMode == Mode.PULL_FROM_END) {
			// Footer pull: the finger moved up, so initialY minus lastY is positive; 300 px up
			// gives a scroll of 150. Moving back past the down point clamps to 0.
			newScroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
			layout = footerLayout;
		} else {
			// Header pull gives a negative scroll: 400 px down gives -200, and moving back up
			// clamps to 0.
			newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
			layout = headerLayout;
		}
		setHeaderScroll(newScroll);
		// Armed once the layout is fully shown; with loadingSize 180, a 360 px drag arms it.
		boolean past = Math.abs(newScroll) >= loadingSize;
		// Labels change only when the threshold is crossed in either direction, not on every move.
		if (past != releaseToRefresh) {
			releaseToRefresh = past;
			if (past)
				layout.releaseToRefresh();
			else
				layout.reset();
		}
	}
}
