/*
 * Inflates the goods list layout. When setGoods has supplied a non-empty list, it attaches a
 * GoodsAdapter configured with a detail Intent to GoodDetailActivity, the two caches and the
 * storeView flag. The setters must be called before the view is created, because onCreateView
 * reads the fields only then. In store view, a null or empty list replaces the whole layout with a
 * centered message. In every other case the layout's pull-to-refresh view is wired to the shared
 * MenuRefresher instance.
 */
package com.mellevia.ninesell.api;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.controller.GoodDetailActivity;
import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.FileCache;

import java.util.List;

/**
 * 显示商品列表的Fragment，用于将商品集合显示到该Fragment上。
 * 使用该Fragment需要首先添加一个商品集合，可以选择添加其他可选参数，
 * 所有可选参数具体见{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}，
 * 运行本片段需要上个Context，一般是一个Activity
 */
public final class GoodsListFragment extends Fragment {

    /**正在展示的商品集合*/
    private List<GoodsBean> goods;

    /** 列表展示视图 */
    private ListView listView;

    /** 商品大图二级缓存 */
    private BitmapCache memoryCache;

    /** 商品大图二级缓存 */
    private FileCache fileCache;

    /**
     * 是否显示本地购物车
     */
    private boolean storeView;

    /** 下拉刷新控件 */
    private NLPullRefreshView refreshView;

    public final void setFileCache(FileCache fileCache) {
        this.fileCache = fileCache;
    }

    public final void setMemoryCache(BitmapCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    public final void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public final void setStoreView(boolean storeView) {
        this.storeView = storeView;
    }

    /**
     * inflater.inflate(resources, root, false);
     * 一般原则都是
     * 1、如果不需要将layout添加到其他的rootViewGroup中去，那么参数root为null
     * 例如：LayoutInflater inflater = getActivity().getLayoutInflater();
     * regButtonLayout = (LinearLayout) inflater.inflate(R.layout.regbutton, null);
     * 2、如果需要将layout填充到指定的layout中，并且需要保持这种状态到界面上，那么attachToRoot 设置为true。
     * 3、如果如果想使用参数root来获得layout的布局参数，但是需要更改层次，那么attachToRoot 设置为false。
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //加载商品列表的布局
        View root = inflater.inflate(R.layout.fragment_main_dummy, container, false);

        // There are three outcomes. A non-empty list gets an adapter. An empty list in store view
        // returns the message view. An empty list outside store view keeps the inflated layout
        // with an empty ListView and still sets up refreshing.
        if (goods != null && goods.size() > 0) {

            //GoodDetailActivity：是一个显示商品详情的布局
            //detailIntent：是一个特殊的Intent，用于点击详情时进行跳转。
            // 既然要跳转，那么就要跳转到某个目标，这个跳转的目标就是定义的 GoodDetailActivity
            Intent detailIntent = new Intent(getActivity(), GoodDetailActivity.class);

            //listView：存储详情商品列表的列表
            listView = (ListView) root.findViewById(R.id.listview_item);

            //创建一个商品自定义的适配器
            GoodsAdapter goodsAdapter = new GoodsAdapter(getActivity(), goods);

            //此时创建的 detailIntent 就用到了，直接进入商品适配器的实例化对象中，
            //来调用 setDetailIntent 方法
            goodsAdapter.setDetailIntent(detailIntent);

            goodsAdapter.setMemoryCache(memoryCache);
            goodsAdapter.setStoreView(storeView);
            goodsAdapter.setFileCache(fileCache);

            //设置listView的数据来源，就是设置Item的来源
            listView.setAdapter(goodsAdapter);
        } else if (storeView) {

            //表示goods==null，即没有goods数据，那么就提示：哎～这也太荒凉了～；
            // 看到喜欢的就收藏起来吧；显示到这个片段的布局中；
            // 用 return 来保证下面的代码不再执行
            TextView emptyView = new TextView(getActivity());
            // The TextView replaces the inflated layout and has no pull_refresh_view. The early
            // return is needed so that the refresh setup below is skipped.
            root = emptyView;
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText("哎嘛呀～这也太荒凉了～\n看到喜欢的就收藏起来吧");
            return root;
        }

        // Assumes fragment_main_dummy contains pull_refresh_view. If it did not, setting the
        // listener would throw.
        refreshView = (NLPullRefreshView) root.findViewById(R.id.pull_refresh_view);

        //设置下拉刷新的监听器，监听器类乃是MenuRefresher
        refreshView.setOnRefreshListener(MenuRefresher.getInstance());
        return root;
    }
}
