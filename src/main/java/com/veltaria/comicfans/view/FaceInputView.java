/*
 * Builds a paged grid of text faces. init reads the raw faces JSON with Gson, splits the list into
 * pages of up to FACE_PAGE_SIZE entries, wraps each page in a four-column GridView and gives the
 * grids to a ViewPager. A row of dot ImageViews, one per page, marks the current page and is
 * updated in onPageSelected. Tapping a face passes its name to the OnFaceClickedListener if one is
 * set, and a long press also shows the face's meaning in a Toast.
 */
package com.veltaria.comicfans.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.view.PagerAdapter;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FaceInputView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Each cell shows only the face name; a recycled convertView reuses its inflated layout and
     * the TextView cached in its tag.
     */
    public class FaceAdapter extends BaseAdapter {

        class ViewHolder {
            TextView tvContent;
        }

        private Context context;

        private List<Face> pageFaceList;

        public FaceAdapter(Context context, List<Face> pageFaceList) {
            this.context = context;
            this.pageFaceList = pageFaceList;
        }

        @Override
        public int getCount() {
            return pageFaceList.size();
        }

        @Override
        public Face getItem(int position) {
            return pageFaceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.simple_text_grid_item,
                        parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvContent.setText(pageFaceList.get(position).getName());
            return convertView;
        }

    }

    // 翻页滑动的adapter
    public class MyPagerAdapter extends PagerAdapter {

        /**
         * The grids are created once in init; instantiateItem adds the same GridView back and
         * destroyItem removes it, so each page's view is reused rather than rebuilt.
         */
        List<GridView> array;

        public MyPagerAdapter(List<GridView> array) {
            this.array = array;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(array.get(position));
            return array.get(position);
        }

        /**
         * This works because instantiateItem returns the page view itself as its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public interface OnFaceClickedListener {
        void onFaceClicked(String text);
    }

    /**
     * 每页显示的表情个数
     */
    private static final int FACE_PAGE_SIZE = 20;

    /**
     * Joins the lines with no separator, so line breaks are dropped, which leaves JSON content
     * intact. Any exception prints its stack trace and makes the method return null.
     */
    public static String getFromRaw(Context context, int resourceId) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources()
                    .openRawResource(resourceId)));
            String line;
            String Result = "";
            while ((line = in.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ImageView[] dotImageViews;

    private List<Face> faceArray;

    private LinearLayout indicatorLayout;

    private List<GridView> gridViewArray;

    private MyPagerAdapter pagerAdapter;

    /**
     * ceil(faces / FACE_PAGE_SIZE); it also sets the size of dotImageViews.
     */
    private int pageCount = 0;

    private OnFaceClickedListener onFaceClickedListener;

    private ViewPager viewPager;

    Context context;

    public FaceInputView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FaceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @SuppressLint("NewApi")
    public FaceInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 获取表情gridchildview
     */
    private GridView getGridChildView(final List<Face> pageFaceList) {
        GridView view = new GridView(context);
        view.setVerticalFadingEdgeEnabled(false);
        view.setHorizontalFadingEdgeEnabled(false);
        view.setSelector(R.drawable.icon_transparent);// 去除系统原生按下效果，自定义背景效果
        LogUtils.log("count", pageFaceList.size() + "");
        FaceAdapter adapter = new FaceAdapter(context, pageFaceList);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pageFaceList is this page's list, so position maps straight to the face that was
                // tapped.
                if (getOnFaceClickedListener() != null)
                    getOnFaceClickedListener().onFaceClicked(pageFaceList.get(position).getName());
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press
                // unconsumed, so the grid still delivers the ordinary click on release and the
                // face is also sent.
                Toast.makeText(context, pageFaceList.get(position).getMeaning(), Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // Four columns, so a full page of 20 faces fills five rows.
        view.setNumColumns(4);
        return view;
    }

    /**
     * Runs from every constructor after context is set, because each step below uses it.
     */
    @SuppressLint("ResourceAsColor")
    private void init() {
        inflate(context, R.layout.layout_input_text, this);
        // 获取页点显示图像列表

        viewPager = (ViewPager) findViewById(R.id.vpagerFace);
        indicatorLayout = (LinearLayout) findViewById(R.id.layoutIndicator);
        Gson gson = new Gson();
        String s = getFromRaw(context, R.raw.faces);
        Type type = new TypeToken<List<Face>>() {
        }.getType();
        faceArray = s == null ? null : gson.<List<Face>>fromJson(new StringReader(s), type);
        gridViewArray = new ArrayList<GridView>();
        // 计算出表情的SIZE
        int faceSize = faceArray.size();

        // Dividing by a Float keeps the fraction that integer division would drop. Example: 45
        // faces gives ceil(45 / 20.0) = 3 pages holding 20, 20 and 5 faces.
        pageCount = (int) Math.ceil(faceSize / Float.valueOf(FACE_PAGE_SIZE));

        List<Face> pageFaceList = new ArrayList<Face>();
        List<Face> pageFaceList2 = new ArrayList<Face>();
        // i walks each face once while j counts pages. When i reaches end - 1, the last index of
        // page j, that page's list becomes a grid and j advances. With 45 faces, page 0 closes at
        // i = 19, page 1 at i = 39, and page 2 at i = 44, where end is clamped to 45.
        for (int i = 0, j = 0; j < pageCount;) {
            int offset = (j * FACE_PAGE_SIZE);
            int end = (offset + FACE_PAGE_SIZE);
            if (end > faceSize) {
                end = faceSize;
            }

            // The first page keeps its own list. Later pages fill pageFaceList2, which is replaced
            // after each page is handed to its grid, so no two grids share a list.
            if (j == 0) {
                pageFaceList.add(faceArray.get(i));
            } else {
                pageFaceList2.add(faceArray.get(i));
            }

            if (i >= end - 1) {
                GridView gridView;
                if (j == 0) {
                    gridView = getGridChildView(pageFaceList);
                    gridViewArray.add(gridView);
                } else {
                    gridView = getGridChildView(pageFaceList2);
                    gridViewArray.add(gridView);
                    // 每页使用新的列表
                    pageFaceList2 = new ArrayList<Face>();
                }
                j++;
            }
            i++;
        }

        pagerAdapter = new MyPagerAdapter(gridViewArray);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);

        // Runs last because it needs pageCount from the paging loop.
        initDotImageViews();
    }

    /**
     * Creates one dot per page and draws the first as current, since the pager opens on page 0;
     * margins and padding are given in pixels.
     */
    private void initDotImageViews() {
        dotImageViews = new ImageView[pageCount];

        // 新建LayoutParams,长和宽都是WRAP_CONTENT
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        params.setMargins(5, 0, 5, 0);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 5, 5, 5);
            dotImageViews[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.circle_indicator);
            } else {
                imageView.setBackgroundResource(R.drawable.circle_normal);
            }
            indicatorLayout.addView(imageView);
        }
    }

    public OnFaceClickedListener getOnFaceClickedListener() {
        return onFaceClickedListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Marks the dot at index as current and every other dot as normal.
     */
    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pageCount; i++) {
            dotImageViews[index].setBackgroundResource(R.drawable.circle_indicator);
            if (index != i) {
                dotImageViews[i].setBackgroundResource(R.drawable.circle_normal);
            }
        }
    }

    public void setOnFaceClickedListener(OnFaceClickedListener onFaceClickedListener) {
        this.onFaceClickedListener = onFaceClickedListener;
    }

}
