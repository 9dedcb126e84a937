/*
 * Lays out adapter items in a staggered, scrollable grid and handles its own scrolling, flinging
 * and item taps. Layout has two stages: makeRecord gives each position, in order, a rectangle in
 * content coordinates, and populate attaches views only for the positions that overlap the window
 * at contentScroll. Scrolling moves contentScroll and reruns populate directly, so records are
 * kept and only views are swapped. The static loading flags are shared by every grid, and the
 * static helpers let other classes of the package mark data changed, scrap children or reset
 * state.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import com.veltaria.comicfans.counters.AppState;

/**
 * A vertical grid of columns where each item goes into the column that is shortest so far, so
 * items of unequal heights pack without gaps. Header and footer views span all columns. Items
 * are laid out once (LayoutRecord, with the column in colMap) and only the positions in view are
 * children; views that leave are kept by view type and handed back to the adapter.
 */
public class StaggeredGridView extends ViewGroup {

    /**
     * REST has no gesture, DOWN is a finger that may still become a tap or long press, DRAGGING
     * moves the content with the finger, and FLINGING lets computeScroll drive the scroller.
     */
    private static final int TOUCH_MODE_REST = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private static final int TOUCH_MODE_FLINGING = 3;

    /** A load-more is pending: the next data change appends to the layout instead of redoing it. */
    static boolean lazyLoadEnabled;
    /**
     * Static, so one flag for every grid: loadMore sets it and ignores further calls while it is
     * set; cancelLoadMore and setAdapter clear it.
     */
    static boolean loadingMore;

    /**
     * The adapter all positions refer to: the user's own, or a HeaderFooterListAdapter around it
     * once a header or footer is set.
     */
    ListAdapter adapter;
    /**
     * Positions as last read from adapter; populate compares it with layoutCount to notice that
     * the data grew or shrank.
     */
    int itemCount;
    /**
     * Adapter position of child 0; after populate, child i shows position firstPosition + i.
     */
    int firstPosition;
    long firstItemId = -1L;
    int columnCount = 2;
    /**
     * Sized for columnCount like recordBottoms, so a different columnCount needs all three arrays
     * resized; populate fills them from the attached children.
     */
    int[] columnTops = new int[2];
    int[] columnBottoms = new int[2];
    int[] columnStates;
    int listTop;
    /**
     * One rectangle per laid-out position in content coordinates; trimRecords keeps its keys equal
     * to 0 through colMap.size() - 1.
     */
    final SparseArray<LayoutRecord> layoutRecords = new SparseArray<LayoutRecord>();
    /**
     * Its size is the number of positions laid out so far, and so the next position makeRecord
     * handles.
     */
    final ArrayList<ColMap> colMap = new ArrayList<ColMap>();
    boolean keepLayout;
    boolean longPressCanceled;
    OnItemLongPressListener longPressListener;

    private int itemMargin;
    private ListAdapter userAdapter;
    private View headerView;
    private View footerView;
    private AdapterDataObserver observer;
    private OnGridItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private final SparseArray<ArrayList<View>> scrapViews = new SparseArray<ArrayList<View>>();
    /**
     * Views made by makeRecord to measure a position, kept so attach can use them without asking
     * the adapter again.
     */
    private final SparseArray<View> measuredViews = new SparseArray<View>();
    /** Content bottom of each column over the laid-out positions. */
    private int[] recordBottoms = new int[2];
    /**
     * Pixels of content scrolled past the top edge; children sit at their record top minus this
     * value.
     */
    private int contentScroll;
    private int layoutCount;
    /**
     * Makes the next populate detach every child and rebuild the views from the kept records.
     */
    private boolean dataChanged;
    private final ScrollerCompat scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private int touchMode;
    private float downY;
    /**
     * Y at which the last scroll step was applied, keeping the fraction an int step leaves behind.
     */
    private float lastTouchY;
    private int lastFlingY;
    private int motionPosition = -1;
    private LongPressRunnable pendingPress;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        scroller = ScrollerCompat.create(context);
    }

    /**
     * The margin goes between columns, above each item and below the content, so all records are
     * redone; width 720, no padding and margin 10 give columns of (720 - 10) / 2 = 355.
     */
    public final void setItemMargin(int margin) {
        itemMargin = margin;
        listTop = margin;
        relayout();
    }

    /** Back to the top, with every position to be laid out again. */
    public final void init() {
        firstPosition = 0;
        contentScroll = 0;
        relayout();
    }

    public final int getFirstPosition() {
        return firstPosition;
    }

    public final void setAdapter(ListAdapter listAdapter) {
        // Unregisters from the current adapter, possibly the wrapper, before it is replaced so it
        // stops notifying this grid.
        if (adapter != null && observer != null)
            adapter.unregisterDataSetObserver(observer);
        userAdapter = listAdapter;
        adapter = listAdapter != null && (headerView != null || footerView != null)
                ? new HeaderFooterListAdapter(headerView, footerView, listAdapter) : listAdapter;
        // Children and scrap views came from the previous adapter and cannot be handed to the new
        // one.
        removeAllViews();
        scrapViews.clear();
        measuredViews.clear();
        firstPosition = 0;
        contentScroll = 0;
        // These flags are static, so this also clears them for every other grid.
        loadingMore = false;
        lazyLoadEnabled = false;
        relayout();
        if (adapter != null) {
            observer = new AdapterDataObserver(this, (byte) 0);
            adapter.registerDataSetObserver(observer);
            itemCount = adapter.getCount();
            keepLayout = adapter.hasStableIds();
        } else {
            itemCount = 0;
        }
        // Equal counts keep the first populate from treating the new data as an append.
        layoutCount = itemCount;
    }

    public final void addHeaderView(View view) {
        // Only one header is kept; with an adapter already set, setting it again wraps it, which
        // also resets scroll and layout.
        headerView = view;
        if (userAdapter != null)
            setAdapter(userAdapter);
    }

    public final void addFooterView(View view) {
        footerView = view;
        if (userAdapter != null)
            setAdapter(userAdapter);
    }

    public final void setOnItemLongPressListener(OnItemLongPressListener listener) {
        longPressListener = listener;
    }

    public final void setOnItemClickListener(OnGridItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public final OnLoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    /** Asks the listener for more items unless a load is already running. */
    public final void loadMore() {
        if (loadMoreListener != null && !loadingMore) {
            // loadingMore is set before the listener runs, so a scroll or nested call during the
            // load does not ask again.
            loadingMore = true;
            lazyLoadEnabled = true;
            loadMoreListener.onLoadMore();
        }
    }

    /** The next data change is a reload, not an append. */
    public final void cancelLoadMore() {
        loadingMore = false;
        lazyLoadEnabled = false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0)
            return contentScroll > 0;
        return colMap.size() < itemCount || contentScroll < maxScroll();
    }

    /**
     * Exposes the protected getWindowAttachCount to PendingAction.
     */
    final int windowAttachCount() {
        return getWindowAttachCount();
    }

    // data changed: pending clicks no longer match their positions
    static void markDataChanged(StaggeredGridView grid) {
        grid.dataChanged = true;
        grid.longPressCanceled = true;
    }

    // layout records were dropped: every child goes back to the scrap
    static void scrapAllViews(StaggeredGridView grid) {
        grid.recycleAllViews();
        grid.removeAllViews();
    }

    // the first position is gone: back to the top
    static void resetToTop(StaggeredGridView grid) {
        grid.firstPosition = 0;
        grid.contentScroll = 0;
    }

    static void resetTouchMode(StaggeredGridView grid) {
        grid.touchMode = TOUCH_MODE_REST;
    }

    private void relayout() {
        colMap.clear();
        layoutRecords.clear();
        dataChanged = true;
        requestLayout();
    }

    private int columnWidth() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - itemMargin * (columnCount - 1);
        return Math.max(0, width / columnCount);
    }

    private int contentHeight() {
        int bottom = getPaddingTop();
        for (int b : recordBottoms)
            bottom = Math.max(bottom, b);
        return bottom + itemMargin + getPaddingBottom();
    }

    private int maxScroll() {
        // Content 3000 high in a view 1200 high can scroll 1800; shorter content gives 0.
        return Math.max(0, contentHeight() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppState.widthMeasureSpec = widthMeasureSpec;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // A bounded height or a missing adapter keeps the full spec size without laying out items;
        // otherwise a changed width first drops all records, since column width sets every
        // record's size.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED || adapter == null)
            return;
        // an unlimited height holds all the items: lay them out at this width
        if (getMeasuredWidth() != getWidth())
            trimRecords(0);
        // Every position is laid out here, so the height covers all content, as a ScrollView
        // parent needs when it measures with an unspecified height.
        while (colMap.size() < itemCount)
            makeRecord(colMap.size());
        setMeasuredDimension(getMeasuredWidth(), itemCount == 0 ? 0 : contentHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Column width, and so every record's left, width and measured height, depends on the
        // width; a height change keeps the records.
        if (w != oldw) {
            colMap.clear();
            layoutRecords.clear();
            dataChanged = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        populate();
    }

    /** Lays out positions down to the bottom of the view, then shows the ones in view. */
    private void populate() {
        // Nothing can be placed before an adapter is set or the first size is known.
        if (adapter == null || getWidth() == 0)
            return;
        int footers = footerView != null ? 1 : 0;
        // With a footer, 21 laid out and 31 items now: min(21, min(31, 20)) = 20, so the old
        // footer's record is redone after the new items; a shrink to 10 items keeps 10.
        if (itemCount != layoutCount) {
            // an append keeps the layout before the old footer
            trimRecords(Math.min(colMap.size(), Math.min(itemCount, layoutCount - footers)));
            layoutCount = itemCount;
            dataChanged = true;
        }
        if (colMap.size() > itemCount)
            trimRecords(itemCount);
        // Every child goes to the scrap and is detached; trimming to the current size drops no
        // record but recomputes recordBottoms, and kept records keep their measured heights.
        if (dataChanged) {
            recycleAllViews();
            removeAllViewsInLayout();
            trimRecords(colMap.size());
            dataChanged = false;
        }
        // Adds records until the shortest column's next item would start below the viewport, so
        // every visible slot has one.
        int viewBottom = contentScroll + getHeight();
        while (colMap.size() < itemCount && nextRecordTop() < viewBottom)
            makeRecord(colMap.size());
        // The content height is final only once every position is laid out, so only then is the
        // scroll capped, as after the data shrank.
        if (colMap.size() == itemCount)
            contentScroll = Math.min(contentScroll, maxScroll());
        contentScroll = Math.max(0, contentScroll);
        viewBottom = contentScroll + getHeight();
        while (colMap.size() < itemCount && nextRecordTop() < viewBottom)
            makeRecord(colMap.size());

        // Record tops never decrease with position, since each item starts at the lowest column
        // bottom, which only grows; first is the lowest position ending below the top edge.
        int first = 0;
        while (first < colMap.size() - 1 && layoutRecords.get(first).bottom <= contentScroll)
            first++;
        int last = first - 1;
        // The visible range is contiguous, so a later position in another column that already
        // ended above the top is attached too; with no records first is 0 and last is -1.
        while (last + 1 < colMap.size() && layoutRecords.get(last + 1).top < viewBottom)
            last++;
        int childCount = getChildCount();
        int lastAttached = firstPosition + childCount - 1;
        // A range that does not touch the attached one is rebuilt rather than shifted.
        if (childCount > 0 && (last < firstPosition || first > lastAttached)) {
            recycleAllViews();
            removeAllViewsInLayout();
            childCount = 0;
        }
        if (childCount > 0) {
            // Drops children past last from the end and before first from the start, then prepends
            // missing positions walking down and appends walking up, which keeps children in
            // position order.
            while (lastAttached > last) {
                addScrap(getChildAt(getChildCount() - 1));
                removeViewsInLayout(getChildCount() - 1, 1);
                lastAttached--;
            }
            while (firstPosition < first) {
                addScrap(getChildAt(0));
                removeViewsInLayout(0, 1);
                firstPosition++;
            }
            for (int position = firstPosition - 1; position >= first; position--)
                attach(position, 0);
            for (int position = lastAttached + 1; position <= last; position++)
                attach(position, -1);
        } else {
            for (int position = first; position <= last; position++)
                attach(position, -1);
        }
        firstPosition = first;
        // Views measured in this pass but not attached go to the scrap.
        for (int i = 0; i < measuredViews.size(); i++)
            addScrap(measuredViews.valueAt(i));
        measuredViews.clear();

        Arrays.fill(columnTops, Integer.MAX_VALUE);
        Arrays.fill(columnBottoms, Integer.MIN_VALUE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutRecord rec = layoutRecords.get(firstPosition + i);
            child.measure(MeasureSpec.makeMeasureSpec(rec.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rec.height, MeasureSpec.EXACTLY));
            // A record top of 1500 with contentScroll 1200 puts the child at y 300.
            child.layout(rec.left, rec.top - contentScroll, rec.left + rec.width, rec.bottom - contentScroll);
            for (int col = rec.column; col < Math.min(columnCount, rec.column + rec.span); col++) {
                columnTops[col] = Math.min(columnTops[col], child.getTop() - listTop);
                columnBottoms[col] = Math.max(columnBottoms[col], child.getBottom());
            }
        }
        // A column without attached children reports the top padding shifted by the scroll as both
        // top and bottom.
        for (int col = 0; col < columnCount; col++) {
            if (columnTops[col] != Integer.MAX_VALUE)
                continue;
            columnTops[col] = getPaddingTop() - contentScroll;
            columnBottoms[col] = columnTops[col];
        }
        firstItemId = itemCount > 0 ? adapter.getItemId(firstPosition) : -1L;
        longPressCanceled = false;
        if (lazyLoadEnabled && !loadingMore)
            lazyLoadEnabled = false;
    }

    /** Keeps the layout of positions before count and drops the rest. */
    private void trimRecords(int count) {
        while (colMap.size() > count)
            colMap.remove(colMap.size() - 1);
        // Walks backwards because removeAt shifts later indices down.
        for (int i = layoutRecords.size() - 1; i >= 0; i--) {
            if (layoutRecords.keyAt(i) >= count)
                layoutRecords.removeAt(i);
        }
        // Every position below count must have a record; record 0 in column 0 ending at 400 and
        // record 1 in column 1 ending at 300, cut to 1, give bottoms 400 and the top padding.
        Arrays.fill(recordBottoms, getPaddingTop());
        for (int position = 0; position < count; position++) {
            LayoutRecord rec = layoutRecords.get(position);
            for (int col = rec.column; col < Math.min(columnCount, rec.column + rec.span); col++)
                recordBottoms[col] = Math.max(recordBottoms[col], rec.bottom);
        }
    }

    private int nextRecordTop() {
        // Bottoms 400 and 300 with margin 10 give 310, where the next single-column item starts.
        int top = recordBottoms[0];
        for (int b : recordBottoms)
            top = Math.min(top, b);
        return top + itemMargin;
    }

    /** Measures the view of the next position and puts it into the shortest column. */
    private void makeRecord(int position) {
        // Callers pass colMap.size(), since colMap gains exactly one entry per call.
        View child = obtainView(position);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int span = Math.min(columnCount, lp.span);
        int colWidth = columnWidth();
        // colWidth 355, span 2 and margin 10 give 720.
        int width = colWidth * span + itemMargin * (span - 1);
        // A positive fixed height is kept; otherwise the child reports its natural height at that
        // width.
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int column = 0;
        int top;
        // A full-span item starts below the tallest column so it overlaps none, in column 0; a
        // single item takes the lowest column, the leftmost on a tie since the comparison is
        // strict.
        if (span > 1) {
            top = Integer.MIN_VALUE;
            for (int b : recordBottoms)
                top = Math.max(top, b);
        } else {
            for (int col = 1; col < columnCount; col++) {
                if (recordBottoms[col] < recordBottoms[column])
                    column = col;
            }
            top = recordBottoms[column];
        }
        LayoutRecord rec = layoutRecords.get(position);
        if (rec == null) {
            rec = new LayoutRecord((byte) 0);
            layoutRecords.put(position, rec);
        }
        rec.column = column;
        rec.span = span;
        rec.top = top + itemMargin;
        rec.height = child.getMeasuredHeight();
        rec.bottom = rec.top + rec.height;
        // Column 1, no left padding, colWidth 355 and margin 10 give left 365.
        rec.left = getPaddingLeft() + column * (colWidth + itemMargin);
        rec.width = width;
        rec.id = adapter.getItemId(position);
        for (int col = column; col < column + span; col++)
            recordBottoms[col] = rec.bottom;
        colMap.add(new ColMap(column));
        measuredViews.put(position, child);
    }

    private boolean isFullSpan(int viewType) {
        // View types below WRAPPED_VIEW_TYPE_OFFSET from the wrapping adapter span all columns and
        // never pass through the scrap.
        return adapter instanceof HeaderFooterListAdapter && viewType >= 0
                && viewType < HeaderFooterListAdapter.WRAPPED_VIEW_TYPE_OFFSET;
    }

    /** The view for a position: one measured for it already, else the adapter's, given a scrap view. */
    private View obtainView(int position) {
        View view = measuredViews.get(position);
        if (view != null) {
            measuredViews.remove(position);
            return view;
        }
        int type = adapter.getItemViewType(position);
        View scrap = null;
        ArrayList<View> scraps = scrapViews.get(type);
        if (!isFullSpan(type) && scraps != null && !scraps.isEmpty())
            scrap = scraps.remove(scraps.size() - 1);
        view = adapter.getView(position, scrap, this);
        // A scrap view the adapter did not use goes back to the scrap.
        if (scrap != null && view != scrap)
            addScrap(scrap);
        // A returned view still held by another parent is removed from it before it can be added
        // here.
        if (view.getParent() instanceof ViewGroup && view.getParent() != this)
            ((ViewGroup) view.getParent()).removeView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams lp;
        if (params instanceof LayoutParams)
            lp = (LayoutParams) params;
        else if (params != null)
            lp = new LayoutParams(params);
        else
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.position = position;
        lp.viewType = type;
        lp.id = adapter.getItemId(position);
        // The span is set from the view type every time, overwriting any span on the adapter's
        // params.
        lp.span = isFullSpan(type) ? columnCount : 1;
        view.setLayoutParams(lp);
        return view;
    }

    private void attach(int position, int index) {
        View child = obtainView(position);
        // Adds without requesting another layout, since this runs inside populate; index 0
        // prepends and -1 appends.
        addViewInLayout(child, index, child.getLayoutParams(), true);
    }

    private void addScrap(View view) {
        if (view == null)
            return;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // Negative types such as Adapter.IGNORE_ITEM_VIEW_TYPE and full-span types are never
        // reused.
        if (lp.viewType < 0 || isFullSpan(lp.viewType))
            return;
        ArrayList<View> scraps = scrapViews.get(lp.viewType);
        if (scraps == null) {
            scraps = new ArrayList<View>();
            scrapViews.put(lp.viewType, scraps);
        }
        if (!scraps.contains(view))
            scraps.add(view);
    }

    private void recycleAllViews() {
        for (int i = 0; i < getChildCount(); i++)
            addScrap(getChildAt(i));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /** Scrolls the content by dy; true if it moved. At the end it asks for more. */
    private boolean trackMotionScroll(int dy) {
        int before = contentScroll;
        // Only the top is clamped here; populate caps the bottom once all positions are laid out.
        contentScroll = Math.max(0, contentScroll + dy);
        // populate runs directly rather than through requestLayout, so children move in the same
        // frame.
        populate();
        invalidate();
        // Header and footer are not content: with both set and itemCount 2, scrolling to the end
        // asks for nothing.
        int extra = (headerView != null ? 1 : 0) + (footerView != null ? 1 : 0);
        if (dy > 0 && itemCount > extra && !canScrollVertically(1))
            loadMore();
        return contentScroll != before;
    }

    @Override
    public void computeScroll() {
        if (touchMode != TOUCH_MODE_FLINGING)
            return;
        if (scroller.scroller.computeScrollOffset()) {
            int y = scroller.scroller.getCurrY();
            // Scroller positions are absolute, so each frame scrolls by the change since the
            // previous one.
            int dy = y - lastFlingY;
            lastFlingY = y;
            // A step that moved nothing means an edge and ends the fling; a zero step waits for
            // the next frame.
            if (trackMotionScroll(dy) || dy == 0)
                postInvalidateOnAnimation();
            else
                scroller.scroller.abortAnimation();
        } else {
            touchMode = TOUCH_MODE_REST;
        }
    }

    private int pointToPosition(int x, int y) {
        // Later children are drawn on top, so they are checked first.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
                return firstPosition + i;
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if (velocityTracker == null)
                velocityTracker = VelocityTracker.obtain();
            velocityTracker.clear();
            velocityTracker.addMovement(ev);
            downY = lastTouchY = ev.getY();
            // A touch during a fling catches the content and takes the gesture at once.
            if (touchMode == TOUCH_MODE_FLINGING) {
                scroller.scroller.abortAnimation();
                touchMode = TOUCH_MODE_DRAGGING;
                return true;
            }
            touchMode = TOUCH_MODE_REST;
            break;
        case MotionEvent.ACTION_MOVE:
            if (velocityTracker != null)
                velocityTracker.addMovement(ev);
            // Past the slop the drag is taken from the children; restarting lastTouchY here keeps
            // the content from jumping by the slop distance.
            if (Math.abs(ev.getY() - downY) > touchSlop) {
                touchMode = TOUCH_MODE_DRAGGING;
                lastTouchY = ev.getY();
                cancelPress();
                return true;
            }
            break;
        }
        return touchMode == TOUCH_MODE_DRAGGING && (ev.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            scroller.scroller.abortAnimation();
            downY = lastTouchY = ev.getY();
            // A long press is posted only over a child, with the window attach count recorded so a
            // detach in between is noticed.
            motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            touchMode = TOUCH_MODE_DOWN;
            if (motionPosition >= 0) {
                pendingPress = new LongPressRunnable(this, (byte) 0);
                pendingPress.position = motionPosition;
                pendingPress.rememberWindowAttachCount();
                postDelayed(pendingPress, ViewConfiguration.getLongPressTimeout());
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            float y = ev.getY();
            if (touchMode != TOUCH_MODE_DRAGGING && Math.abs(y - downY) > touchSlop) {
                touchMode = TOUCH_MODE_DRAGGING;
                cancelPress();
            }
            if (touchMode == TOUCH_MODE_DRAGGING) {
                // A finger moving up gives positive dy; lastTouchY 500.7 and y 490.2 give dy 10
                // and leave lastTouchY at 490.7, keeping the fraction.
                int dy = (int) (lastTouchY - y);
                if (dy != 0) {
                    trackMotionScroll(dy);
                    lastTouchY -= dy;
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (touchMode == TOUCH_MODE_DRAGGING) {
                // Pixels per second, capped; negated because a finger moving down scrolls back
                // toward the top.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    touchMode = TOUCH_MODE_FLINGING;
                    lastFlingY = 0;
                    scroller.fling((int) -velocity);
                    postInvalidateOnAnimation();
                } else {
                    touchMode = TOUCH_MODE_REST;
                }
            } else if (touchMode == TOUCH_MODE_DOWN && pendingPress != null) {
                // With the runnable removed, the time check decides instead: a touch held past the
                // timeout is no click.
                removeCallbacks(pendingPress);
                boolean longPressed = ev.getEventTime() - ev.getDownTime() >= ViewConfiguration.getLongPressTimeout();
                View child = getChildAt(motionPosition - firstPosition);
                if (!longPressed && child != null) {
                    child.setPressed(true);
                    setPressed(true);
                    if (itemClickListener != null) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        itemClickListener.onItemClick(motionPosition);
                    }
                    postDelayed(new PressedStateResetter(this, child, pendingPress),
                            ViewConfiguration.getPressedStateDuration());
                } else {
                    // touchMode stays DOWN after a click; a long hold or a position no longer
                    // attached returns it to REST.
                    touchMode = TOUCH_MODE_REST;
                }
            } else {
                touchMode = TOUCH_MODE_REST;
            }
            velocityTracker.clear();
            return true;
        case MotionEvent.ACTION_CANCEL:
            cancelPress();
            touchMode = TOUCH_MODE_REST;
            return true;
        }
        return true;
    }

    private void cancelPress() {
        if (pendingPress != null)
            removeCallbacks(pendingPress);
        pendingPress = null;
    }

    /**
     * Layout params of a grid child: its column, how many columns it spans, and the adapter
     * position, view type and id it was made for.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        public int column;
        public int span = 1;
        int position = -1;
        int viewType;
        long id = -1L;

        public LayoutParams(int width, int height)
        {
          super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs)
        {
          super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source)
        {
          super(source);
        }
    }

    /**
     * The column one laid-out position went into; the grid keeps one per position it has laid out.
     */
    static final class ColMap implements Parcelable
    {
        public static final Parcelable.Creator CREATOR = new ColMapCreator();
        final int column;

        ColMap(int col)
        {
          column = col;
        }

        private ColMap(Parcel parcel)
        {
          column = parcel.readInt();
        }

        ColMap(Parcel parcel, byte unused)
        {
          this(parcel);
        }

        @Override
        public final int describeContents()
        {
          return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags)
        {
          // Writes only column, matching the Parcel constructor's single readInt.
          out.writeInt(column);
        }
    }
}
