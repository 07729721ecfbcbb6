/*
 * Feeds a RecyclerView with two kinds of rows: single drama cards and billboard sections that hold
 * a nested three-column grid. Cards can play an inline preview through PlayerHelper. The caller
 * picks a row with findBestPreviewPosition and starts it with doPreView. Player callbacks then
 * move it through onPreView, onPreViewComplete or onPreViewError. That state lives in shared
 * fields: a pending id (play requested), a current id (playback confirmed), the completed ids and
 * an id-to-container map. setPaused, stopWhenMovingIfNeed, stopAll and a replacing setData tear
 * previews down; each lookup of a row goes through videoItems[0] of a single row.
 */
package com.torbedor.shortplay.playstore.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.base.router.OnPlayStatusListener
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.R
import com.torbedor.shortplay.playstore.activity.BillBoardMoreActivity
import com.torbedor.shortplay.playstore.helper.CollectHelper
import com.torbedor.shortplay.playstore.helper.PlayerHelper
import com.torbedor.shortplay.playstore.ui.model.BaseBean
import com.torbedor.shortplay.playstore.utils.NumberUtils
import com.torbedor.utils.LOG
import com.torbedor.utils.ToastUtil
import com.torbedor.utils.Util
import com.torbedor.utils.extension.dpToPx
import com.torbedor.utils.imageloader.ZYImageLoader

/**
 * mContext inflates layouts, resolves strings and drawables, and starts the billboard activity.
 */
class FeatureDramaAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "FeatureDramaAdapter"
    }

    /**
     * Sentinel meaning "no preview" for both preview id fields; every check compares against it,
     * so a real video id equal to it would be treated as no preview.
     */
    private val initId = -1099
    /**
     * Rows in display order; a row's type picks its holder, and single rows only ever read
     * videoItems[0].
     */
    private val mList = ArrayList<BaseBean>()

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Ids whose preview ran to the end. It is created on the first completion, and a null list
     * reads as empty in isPreviewCompleted. A replacing setData clears it.
     */
    private var mCompleteIds: ArrayList<Int>? = null

    /**
     * Id whose playback onPreView confirmed. It is reset to initId by completion, stopping or
     * scrolling away.
     */
    private var mCurrentPreviewId = initId

    /**
     * Id handed to the player by doPreView but not yet confirmed by onPreView. setPaused reads it
     * to stop a preview that has not yet started.
     */
    @Volatile
    private var mPendingPreviewId = initId

    private var mPlayStatusListener: OnPlayStatusListener? = null

    /**
     * While true, doPreView starts nothing, and onPreView stops the preview instead of showing it.
     */
    private var mPaused = false

    /**
     * Maps a video id to the preview container given to doPreView. Methods that take a lookup as
     * non-null require that doPreView ran for that id, or they throw.
     */
    private val mPreviewContainers: HashMap<Int, FrameLayout> by lazy {
        HashMap<Int, FrameLayout>()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_cover: ImageView
        val tv_title: TextView
        val tv_episodes: TextView
        val tv_hot: TextView
        val tv_like: TextView
        val tv_watch: TextView
        val tv_collect: TextView
        val fl_preview: FrameLayout
        val tv_tag: TextView
        val tv_introduce: TextView

        init {
            iv_cover = itemView.findViewById(R.id.flowed_item_cover)
            tv_title = itemView.findViewById(R.id.flowed_item_title)
            tv_episodes = itemView.findViewById(R.id.flowed_item_episodes)
            tv_hot = itemView.findViewById(R.id.flowed_item_hot)
            tv_like = itemView.findViewById(R.id.flowed_item_like)
            tv_watch = itemView.findViewById(R.id.flowed_item_watch)
            tv_collect = itemView.findViewById(R.id.flowed_item_my_collect)
            fl_preview = itemView.findViewById(R.id.preview_container)
            tv_tag = itemView.findViewById(R.id.flowed_item_episodes_tag)
            tv_introduce = itemView.findViewById(R.id.flowed_item_episodes_introduce)
            // Each card holder gets its own video view at construction, inserted at child index 0
            // of fl_preview. Every later getChildAt(0) on a preview container relies on that
            // index.
            addVideoView()
        }

        private fun addVideoView() {
            val videoView = PlayerHelper.getVideoView()
            // Rounds the video view's corners to 4dp, using the size measured when the outline is
            // requested.
            videoView?.setOutlineProvider(object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    val rect = Rect(0, 0, videoView.measuredWidth, videoView.measuredHeight)
                    outline?.setRoundRect(rect, dpToPx(4).toFloat())
                }
            })
            videoView?.setClipToOutline(true)
            fl_preview.addView(videoView, 0)
        }

    }

    class BillBoardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_all: TextView
        val tv_desc: TextView
        val rv_billboard: RecyclerView

        init {
            tv_all = itemView.findViewById(R.id.billboard_all)
            tv_desc = itemView.findViewById(R.id.billboard_desc)
            rv_billboard = itemView.findViewById(R.id.billboard_rv)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onItemLongClick(view: View?, position: Int)
    }

    /**
     * The row's type is returned as is; onCreateViewHolder builds a billboard for
     * TYPE_UI_BILLBOARD and a card for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == Constant.TYPE_UI_BILLBOARD) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.billboard_card, parent, false)
            holder = BillBoardViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.common_flowed_item, parent, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        if (holder is ViewHolder) {
            // Cover is requested at 135x200dp, with the default cover as both placeholder and
            // error image.
            ZYImageLoader.loadImage(
                holder.iv_cover, data.videoItems[0].coverUrl,
                R.drawable.cover_default, R.drawable.cover_default, dpToPx(135), dpToPx(200)
            );
            holder.tv_title.text = data.videoItems[0].title
            holder.tv_episodes.text = data.videoItems[0].episodes
            holder.tv_hot.text =
                String.format(
                    mContext.getString(R.string.txt_hot),
                    NumberUtils.getNumStr(data.videoItems[0].collectCount)
                )
            holder.tv_like.text = String.format(
                mContext.getString(R.string.txt_like),
                NumberUtils.getNumStr(data.videoItems[0].likeCount)
            )
            holder.tv_introduce.text = data.videoItems[0].introduce
            // With no tags the tag view is collapsed to zero height by showTag rather than hidden.
            val tags = data.videoItems[0].getTags()
            if (!TextUtils.isEmpty(tags)) {
                showTag(holder.tv_tag, true)
                holder.tv_tag.text = tags
            } else {
                showTag(holder.tv_tag, false)
            }


            // Collected cards show grey text and no icon; uncollected ones show the collect icon
            // with 5dp padding. The click handler below repeats both looks.
            if (data.videoItems[0].collected) {
                holder.tv_collect.text = mContext.getString(R.string.txt_collected)
                holder.tv_collect.setTextColor(Color.parseColor("#59222222"))
                holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                holder.tv_collect.text = mContext.getText(R.string.txt_collect)
                holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getDrawable(
                        R.drawable.collect
                    ), null, null, null
                )
                holder.tv_collect.compoundDrawablePadding = dpToPx(5)
                holder.tv_collect.setTextColor(Color.parseColor("#222222"))
            }

            // 305 is the state onPreViewComplete sets. A completed item shows replay with the
            // video hidden. Any other item hides the whole container so a recycled holder shows no
            // old preview, and stops its preview if it is the one playing; doPreView makes it
            // visible again.
            if (data.previewState == Constant.PREVIEW_STATE_COMPLETE || isPreviewCompleted(position)) {
                holder.fl_preview.visibility = View.VISIBLE
                holder.fl_preview.findViewById<TextView>(R.id.tv_replay).visibility = View.VISIBLE
                holder.fl_preview.findViewById<ImageView>(R.id.iv_sound_control).visibility = View.GONE
                holder.tv_episodes.visibility = View.GONE
                holder.fl_preview.getChildAt(0)?.visibility = View.GONE
            } else {
                if (data.videoItems[0].id == mCurrentPreviewId) stopAll()
                holder.fl_preview.visibility = View.GONE
                holder.tv_episodes.visibility = View.VISIBLE
            }

            // Both the card and its video view open the full player for this drama.
            holder.itemView.setOnClickListener {
                PlayerHelper.gotoPlay(data.videoItems[0])
            }


            /// 点击预览区域直接进播放页
            holder.fl_preview.getChildAt(0).setOnClickListener {
                PlayerHelper.gotoPlay(data.videoItems[0])
            }

            /// 重播
            holder.fl_preview.findViewById<TextView>(R.id.tv_replay).let {
                it.setOnClickListener {
                    onReplay(position, data.videoItems[0].id)
                }
            }

            /// 收藏
            holder.tv_collect.setOnClickListener {
                if (data.videoItems[0].collected) {
                    data.videoItems[0].collected = false
                    holder.tv_collect.text = mContext.getString(R.string.txt_collect)
                    holder.tv_collect.setTextColor(Color.parseColor("#222222"))
                    holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                        mContext.getDrawable(R.drawable.collect), null, null, null
                    )
                    holder.tv_collect.compoundDrawablePadding = dpToPx(5)
                    ToastUtil.centerShow(mContext.getString(R.string.toast_cancel_collect))
                    CollectHelper.unCollected(data.videoItems[0].id.toString())
                } else {
                    data.videoItems[0].collected = true
                    holder.tv_collect.text = mContext.getString(R.string.txt_collected)
                    holder.tv_collect.setTextColor(Color.parseColor("#59222222"))
                    holder.tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    ToastUtil.centerShow(mContext.getString(R.string.toast_collect_ok))
                    CollectHelper.collected(data.videoItems[0])
                }
            }

        } else if (holder is BillBoardViewHolder) {
            // Section rows show the title, and show the "all" link only when showMore is set.
            holder.tv_desc.text = data.title
            if (!data.showMore) {
                holder.tv_all.visibility = View.GONE
            } else {
                holder.tv_all.visibility = View.VISIBLE
                holder.tv_all.setOnClickListener {
                    val intent = Intent(mContext, BillBoardMoreActivity::class.java)
                    intent.putExtra("billboard_id", data.sectionId);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (mContext !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            }
            // Grid and decoration are set up only on the first bind of a holder, so rebinding
            // never stacks another decoration; the adapter takes each bind's section.
            if (holder.rv_billboard.adapter == null) {
                holder.rv_billboard.layoutManager = GridLayoutManager(mContext, 3);
                holder.rv_billboard.addItemDecoration(
                    BillBoardItemDecoration(3, dpToPx(24), dpToPx(13))
                );
            }
            // A new BillBoardAdapter is made on every bind, so the grid always shows this row's
            // videoItems.
            holder.rv_billboard.adapter = BillBoardAdapter(mContext, data.videoItems)
        }

        // Only the first row gets a 16dp top margin. Other rows reset it to 0 so a recycled holder
        // does not keep it.
        val lp: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            lp.topMargin = dpToPx(16)
        } else {
            lp.topMargin = 0
        }
    }

    /**
     * Out-of-range positions give false, so callers can probe past either end.
     */
    private fun canPreView(position: Int): Boolean {
        if (position in 0 until mList.size && mList[position].previewState != Constant.PREVIEW_STATE_DISABLE) {
            return true
        }
        return false
    }

    /**
     * Returns the first position in the inclusive range that can preview and has not completed, or
     * -1. Example: range (2,5), row 2 disabled, row 3 completed, row 4 eligible: the loop bumps
     * first before checking first-1, checks 2, 3, 4 and returns 4. If a preview is already
     * playing, the same position returns -1 (nothing new to start), and another position stops it
     * first. A range with first > last returns -1.
     */
    fun findBestPreviewPosition(positions: Pair<Int, Int>): Int {
        var first = positions.first;
        val last = positions.second;
        var bestPosition = -1;
        if((first <= last)) {
            do {
                LOG.D(TAG, "canPreView : " + canPreView(first) + " isPreviewCompleted:" + isPreviewCompleted(first));
                first++;
                if (canPreView(first - 1) && !isPreviewCompleted(first - 1)) {
                    bestPosition = first - 1;
                    break;
                }
            }while (first - 1  != last)
        }
        LOG.D(TAG, "bestPosition pre: $bestPosition")
        if (bestPosition >= 0){
            if (mCurrentPreviewId != initId) {
                val currentPreViewPosition = getPositionById(mCurrentPreviewId)
                LOG.D(TAG, "currentPreViewPosition pre: $currentPreViewPosition")
                if (bestPosition != currentPreViewPosition) {
                    stopAll()
                } else {
                    bestPosition = -1
                }
            }
        }
        LOG.D(TAG, "first:${positions.first} last:${positions.second}  best:${bestPosition}")
        return bestPosition
    }


    /**
     * Skips billboard rows, so ids that exist only inside a billboard grid are never found;
     * returns the first match or null.
     */
    private fun getDataById(id: Int): BaseBean? {
        for (item in mList) {
            if (item.type == Constant.TYPE_UI_SINGLE) {
                if (id == item.videoItems[0].id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Same scan as getDataById, returning the row index or -1.
     */
    private fun getPositionById(id: Int): Int {
        for (position in 0 until itemCount) {
            if (mList[position].type == Constant.TYPE_UI_SINGLE) {
                if (id == mList[position].videoItems[0].id) {
                    return position
                }
            }
        }
        return -1
    }

    private fun isPreviewCompleted(position: Int): Boolean {
        if (position !in 0 until mList.size) {
            return false
        }
        val data = mList[position]
        // Completion is keyed by video id, not position, so it survives inserts above the row.
        if (mCompleteIds?.contains(data.videoItems[0].id) == true) {
            return true
        }
        return false
    }

    fun notifyCollectStatusChanged(id: Int, collected: Boolean) {
        for (i in 0 until mList.size) {
            val data = mList[i]
            // Only rows whose flag actually differs are rebound, so repeating the same status
            // triggers no redraw.
            if (data.type != Constant.TYPE_UI_BILLBOARD && id == data.videoItems[0].id && data.videoItems[0].collected != collected) {
                data.videoItems[0].collected = collected
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Stops whatever is playing, then plays this id again in the container doPreView recorded.
     * Nothing happens if doPreView never ran for the id. onPreView, when it arrives, makes the
     * video visible again.
     */
    private fun onReplay(position: Int, id: Int) {
        stopAll()
        val frameLayout = mPreviewContainers[id]
        frameLayout?.let {
            val item = getDataById(id)
            it.visibility = View.VISIBLE
            val textureView = it.getChildAt(0)
            // item!! requires the id to belong to a single row in mList.
            PlayerHelper.play(textureView, id, item!!.videoItems[0].firstUrl, mPlayStatusListener)
            PlayerHelper.soundControl(
                item.videoItems[0].id,
                item.videoItems[0].firstUrl,
                PlayerHelper.isMute()
            )
        }
    }


    /**
     * Finds the episodes label through the container's parent, so the container and label must
     * share one parent in the card layout.
     */
    private fun showEpisodes(view: View, show: Boolean) {
        val parent = view.parent as ViewGroup
        val episodesView = parent.findViewById<TextView>(R.id.flowed_item_episodes)
        if (episodesView != null) {
            episodesView.visibility = if (show) View.VISIBLE else View.GONE
        }

    }
    private fun showTag(tagView: TextView, show: Boolean) {
        val lp  = tagView.layoutParams as ConstraintLayout.LayoutParams
        if (show) {
            lp.height = Util.dipToPixel2(18);
        } else {
            lp.height = 0;
        }
        tagView.layoutParams = lp;
    }

    /**
     * Starts playback into the holder's video view, records the container under the video id, and
     * marks the id pending. The preview is shown only once onPreView confirms it. The row at
     * position must be a single row.
     */
    fun doPreView(position: Int, viewHolder: ViewHolder) {
        if (mPaused) {
            return
        }
        val data = mList[position]
        viewHolder.fl_preview.let {
            it.visibility = View.VISIBLE
            val textureView = it.getChildAt(0)
            PlayerHelper.play(
                textureView,
                data.videoItems[0].id,
                data.videoItems[0].firstUrl,
                mPlayStatusListener
            )
            PlayerHelper.soundControl(
                data.videoItems[0].id,
                data.videoItems[0].firstUrl,
                PlayerHelper.isMute()
            )
            mPreviewContainers[data.videoItems[0].id] = viewHolder.fl_preview
            mPendingPreviewId = data.videoItems[0].id
        }

    }

    /**
     * Called when playback of id actually starts. If the adapter was paused in between, the
     * preview is stopped instead. Otherwise the sound toggle is shown, selected while muted. Each
     * tap flips the selection and passes it as the mute flag. The pending id then becomes current.
     */
    fun onPreView(id: Int) {
        if (mPaused) {
            stopPreViewWhenPauseIfNeed(id)
            return
        }
        val view = mPreviewContainers[id]
        if (view != null) {
            view.findViewById<TextView>(R.id.tv_replay).visibility = View.GONE
            showEpisodes(view, false)
            view.findViewById<ImageView>(R.id.iv_sound_control).let {
                it.visibility = View.VISIBLE
                it.isSelected = PlayerHelper.isMute()
                view.getChildAt(0).visibility = View.VISIBLE
                it.setOnClickListener { v ->
                    v.isSelected = !v.isSelected
                    val item = getDataById(id)
                    item?.let {
                        PlayerHelper.soundControl(
                            item.videoItems[0].id,
                            item.videoItems[0].firstUrl,
                            v.isSelected
                        )
                    }
                }
            }
            mCurrentPreviewId = id
            mPendingPreviewId = initId
        }
    }

    /**
     * 播放完成回调，移除预览视图, 并且记录完成状态
     */
    fun onPreViewComplete(id: Int) {
        // The list is created on first use; the same id can be added more than once.
        if (mCompleteIds == null) {
            mCompleteIds = ArrayList()
        }
        mCompleteIds?.add(id)
        // The !! means doPreView must have registered a container for this id first.
        val view = mPreviewContainers[id]!!
        view.findViewById<TextView>(R.id.tv_replay).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.iv_sound_control).visibility = View.GONE
        val textureView = view.getChildAt(0)
        showEpisodes(view, false)
        textureView?.visibility = View.GONE
        // Only the current id is cleared; previewState then keeps the card in replay state across
        // rebinds.
        mCurrentPreviewId = initId
        val item = getDataById(id)
        item?.let { item.previewState = Constant.PREVIEW_STATE_COMPLETE }
    }


    /**
     * 播放异常回调，移除预览视图
     */
    fun onPreViewError(id: Int) {
        // Marking the row disabled makes canPreView reject it from now on, so
        // findBestPreviewPosition moves past it.
        val view = mPreviewContainers[id]!!
        val item = getDataById(id)
        item?.previewState = Constant.PREVIEW_STATE_DISABLE
        item?.let {
            PlayerHelper.stop(item.videoItems[0].id, item.videoItems[0].firstUrl)
            view.visibility = View.GONE
            showEpisodes(view, true)

        }
        mPendingPreviewId = initId
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * loadMore appends after the last row. For example, 10 rows plus 5 new rows notify an insert
     * of 5 at index 10. It does nothing when the list is empty.
     */
    fun setData(data: List<BaseBean>, loadMore: Boolean) {
        if (loadMore) {
            if (mList.size == 0) {
                return
            }
            val index = mList.size - 1
            mList.addAll(data)
            notifyItemRangeInserted(index + 1, data.size)
        } else {
            // A full replace forgets completions. stopAll runs before the clear because it finds
            // the playing row through getDataById on the old list.
            mCompleteIds?.let {
                if (it.size > 0) {
                    it.clear()
                }
            }
            stopAll()
            mList.clear()
            mList.addAll(data)
            notifyDataSetChanged()
        }
    }


    fun setItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Pausing also stops a pending preview here; one that starts later is stopped by onPreView.
     */
    fun setPaused(pause: Boolean) {
        mPaused = pause
        // 暂停时若有待开始的预览, 将其停止
        if (pause && mPendingPreviewId != initId) {
            stopPreViewWhenPauseIfNeed(mPendingPreviewId)
        }
    }

    /**
     * Stops the player, hides the container and restores episodes, then clears both pending and
     * current ids, whichever one was set.
     */
    private fun stopPreViewWhenPauseIfNeed(id: Int) {
        val item = getDataById(id)
        item?.let {
            PlayerHelper.stop(id, it.videoItems[0].firstUrl)
        }

        val view = mPreviewContainers[id]
        view?.let { it.visibility = View.GONE }
        view?.let { showEpisodes(it, true) }

        mPendingPreviewId = initId
        mCurrentPreviewId = initId
    }

    fun setPlayStatusListener(onPlayStatusListener: OnPlayStatusListener) {
        mPlayStatusListener = onPlayStatusListener
    }

    /**
     * Acts only on the current id; a pending preview is left to setPaused or stopWhenMovingIfNeed.
     * The container must have been registered by doPreView.
     */
    fun stopAll() {
        if (mCurrentPreviewId != initId) {
            val view = mPreviewContainers[mCurrentPreviewId]!!
            val item = getDataById(mCurrentPreviewId)
            item?.let {
                PlayerHelper.stop(item.videoItems[0].id, item.videoItems[0].firstUrl)
                view.visibility = View.GONE
                showEpisodes(view, true)
            }
            mCurrentPreviewId = initId
        }
    }

    /**
     * Positions is the visible range, inclusive. A current or pending preview whose row falls
     * outside it is stopped and hidden. Example: with range (3,7) a preview at row 9 stops and one
     * at row 5 keeps playing. An id no longer in the list gives -1 and is left alone.
     */
    fun stopWhenMovingIfNeed(positions: Pair<Int, Int>) {
        if (mCurrentPreviewId != initId) {
            val position = getPositionById(mCurrentPreviewId)
            if (position >= 0 && (position < positions.first || position > positions.second)) {
                val data = mList[position]
                PlayerHelper.stop(data.videoItems[0].id, data.videoItems[0].firstUrl)
                val view = mPreviewContainers[mCurrentPreviewId]!!
                view.visibility = View.GONE
                showEpisodes(view, true)
                mCurrentPreviewId = initId
            }
        }
        if (mPendingPreviewId != initId) {
            val position = getPositionById(mPendingPreviewId)
            if (position >= 0 && (position < positions.first || position > positions.second)) {
                val data = mList[position]
                PlayerHelper.stop(data.videoItems[0].id, data.videoItems[0].firstUrl)
                val view = mPreviewContainers[mPendingPreviewId]!!
                view.visibility = View.GONE
                showEpisodes(view, true)
                mPendingPreviewId = initId
            }
        }

    }

}
