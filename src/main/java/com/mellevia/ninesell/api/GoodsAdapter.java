/*
 * Binds a list of GoodsBean items to recycled list rows through a GoodsViewHolder stored in each
 * row's tag. For each row it fills in text and icons and looks for the thumbnail in the static
 * BitmapCache, then in FileCache. If neither has it, it starts a GetGoodImageTask, which paints
 * the image later only if the row still shows the same URL. The fields are package-visible because
 * ImageLoadParams and the click listeners read them directly. detailIntent and the caches must be
 * set before rows are clicked or images are loaded.
 */
package com.mellevia.ninesell.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.ninesell.R;
import com.mellevia.ninesell.bean.GoodsBean;
import com.mellevia.ninesell.image.BitmapCache;
import com.mellevia.ninesell.image.BitmapUtil;
import com.mellevia.ninesell.image.FileCache;
import com.mellevia.ninesell.manager.GoodsCache;

import java.util.List;

/**
 * 展示商品列表的适配器
 */
public final class GoodsAdapter extends BaseAdapter {

    /** fragment 所在的 activity */
    Activity activity;

    /** 商品列表数据 */
    List<GoodsBean> goods;

    /** 点击 list 列表中商品时跳转到详情的意图对象 */
    Intent detailIntent;

    /** 商品大图二级缓存 */
    BitmapCache memoryCache;

    /** 商品大图二级缓存 */
    FileCache fileCache;

    /** 是否在店铺收藏界面显示 */
    boolean storeView;

    /** 通过构造函数引用传递的 activity 和 商品队列 对这俩个成员变量进行初始化 */
    public GoodsAdapter(Activity activity, List<GoodsBean> goods) {
        this.activity = activity;
        // The list is kept, not copied, so getCount and getView always reflect its current
        // contents.
        this.goods = goods;
    }

    /**
     * 设置详情页面跳转意图
     *
     * @param detailIntent 点击 list 列表中商品时跳转到详情的意图对象
     */
    public final void setDetailIntent(Intent detailIntent) {
        this.detailIntent = detailIntent;
    }

    /**
     * 移除商品时的透明度动画
     *
     * @param position 第几个商品
     * @param goodId   商品 id
     */
    protected final void playAnimation(View convertView, int position, String goodId) {

        //loadAnimation(Content context, int id)：加载一个动画，通过发现Animation从XML资源文件
        Animation localAnimation = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.fade_out);

        //移除商品动画监听器 RemoveAnimationListener
        localAnimation.setAnimationListener(new RemoveAnimationListener(this, position, goodId));

        //开始执行当前动画
        convertView.startAnimation(localAnimation);
    }

    public final void setFileCache(FileCache fileCache) {
        this.fileCache = fileCache;
    }

    public final void setMemoryCache(BitmapCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    public final void setStoreView(boolean storeView) {
        this.storeView = storeView;
    }

    @Override
    public final int getCount() {
        return goods.size();
    }

    @Override
    public final Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids shift when items before it are removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {

        //这里大致介绍一下：View是android中最基本的UI单元,其中View类的onDraw()方法负责绘制
        //而布局加载器 layoutInflater就是布局解析器。它也有特定的负责绘制操作，彼此独立，却又互相配合
        LayoutInflater inflater = activity.getLayoutInflater();

        /*此处的 goods 乃是 GoodsAdapter (商品适配器)的数据集合成员变量 goods .*/
        GoodsBean goodsBean = goods.get(position);

        GoodsViewHolder viewHolder;

        /*
        * 如果convertView为null:
		*       商品适配器中的列表项目视图，即 convertView为null，那么就创建一个convertView对象并赋值新的item
        *       通过适配器getView()方法的参数convertView，
		*       去判断view是否为null,
        * */
        if (convertView == null) {

            // A new holder is created only when a row is first inflated. Recycled rows reuse
            // theirs through the view tag.
            convertView = inflater.inflate(R.layout.goods_list_item, null);

            viewHolder = new GoodsViewHolder();

            //GoodsViewHolder：该类封装了商品界面，即定义了商品界面的内容（既然是商品，那么就应该有名字、价格、图片、包邮等信息）
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.item_thumbnail);

            viewHolder.newIcon = (ImageView) convertView.findViewById(R.id.is_collect_ic);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);

            viewHolder.priceText = (TextView) convertView.findViewById(R.id.price);

            viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.original_price);

            viewHolder.favoriteIcon = (ImageView) convertView.findViewById(R.id.item_favorite_icon);

            viewHolder.boughtText = (TextView) convertView.findViewById(R.id.item_tag_text);

            viewHolder.collectIcon = (ImageView) convertView.findViewById(R.id.item_tag_icon);

            viewHolder.shareIcon = (ImageView) convertView.findViewById(R.id.item_ship_icon);

            viewHolder.currencyText = (TextView) convertView.findViewById(R.id.price_icon);

            viewHolder.shippingText = (TextView) convertView.findViewById(R.id.shop_text);

            // Storing the holder in the tag lets recycled rows skip all the findViewById lookups
            // in the else branch.
            convertView.setTag(viewHolder);
	/*
	* 如果convertView不为null:
	*      如果商品适配器中的列表项目视图，convertView不等于 null，
	*      那么直接可以取出列表项目子界面的控件来用，
	*      但是为可得到一个 viewHolder 要强转来实现(参照上面代码）
	* */
        } else {

            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        //获取图片地址，根据图片地址先在缓存中获取
        String imageUrl = goodsBean.getImgUri();

        /*记录图片地址，加载完成后据此判断控件是否已被复用*/
        viewHolder.thumbnail.setTag(imageUrl);

        /*默认占位用的图片*/
        viewHolder.thumbnail.setImageResource(R.drawable.placeholder);

        //BitmapCache.get(此处是从缓存中获取 bitmap ,并没有给缓存中赋值)
        Bitmap bitmap = BitmapCache.get(imageUrl);
        // The lookup order is memory cache first, then the file cache. Whichever bitmap is found
        // is scaled with BitmapUtil.scale, the same scaling the download task applies.
        if (bitmap == null) {
            //FileCache.getBitmap(这里从文件中获取 bitmap)
            bitmap = FileCache.getBitmap(imageUrl);

        }
        bitmap = bitmap == null ? null : BitmapUtil.scale(bitmap);

        /*果缓存中没有获取到图片就网络求取图片资源*/
        if (bitmap == null)
        {
            //ImageLoadParams:装配加载图片所需的参数
            ImageLoadParams loadParams = new ImageLoadParams(this, imageUrl, viewHolder);

            // GetGoodImageTask：求取网上图片的线程,执行 loadParam
            (new GetGoodImageTask()).execute(loadParams);
        }
        else
        {
            //表示缓存中已经有该图片
            viewHolder.thumbnail.setImageBitmap(bitmap);
        }

        if (convertView != null) {

            viewHolder.nameText.setText(goodsBean.getTitle());

            viewHolder.priceText.setText("¥" + goodsBean.getCost());

            //给价格文本添加删除线
            TextPaint tp = viewHolder.priceText.getPaint();
            // setFlags replaces all flags on this paint. Because the TextView is recycled, the
            // strike-through stays on for every row that reuses it.
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.originalPriceText.setText(goodsBean.getDiscount());

            // The count is concatenated, so a null value is shown as the text "null".
            viewHolder.boughtText.setText(goodsBean.getNumbers() + " 已购买");

            viewHolder.favoriteIcon.setImageResource(R.drawable.item_favorite);

            viewHolder.currencyText.setText("¥");
            viewHolder.shippingText.setText("包邮");

            /*判断该商品是否已经收藏，如果已经收藏，显示已收藏图标，否则显示未收藏图标*/
            if (GoodsCache.goodsCache.get(goodsBean.getId()) == null) {
                viewHolder.collectIcon.setImageResource(R.drawable.favorite);
            } else {
                viewHolder.collectIcon.setImageResource(R.drawable.favorite_1);
            }

            viewHolder.shareIcon.setImageResource(R.drawable.share);
            // Only an isNew of "1" shows the badge. Any other value, including null, hides it with
            // GONE so that it takes no space.
            if (goodsBean.getIsNew() != null && "1".equals(goodsBean.getIsNew())) {
                viewHolder.newIcon.setBackgroundResource(R.drawable.is_new);
                viewHolder.newIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newIcon.setVisibility(View.GONE);
            }

            // All click listeners are replaced on every bind, so they refer to this position's
            // GoodsBean rather than to the item the recycled row showed before.
            convertView.setOnClickListener(new ItemClickListener(this, goodsBean));
        }

        /*给分享按钮设置监听事件*/
        viewHolder.shareIcon.setOnClickListener(new ShareClickListener(this, goodsBean));

        /*给收藏按钮设置监听事件*/
        viewHolder.collectIcon.setOnClickListener(new FavoriteClickListener(this, convertView, position, goodsBean));

        return convertView;
    }
}
