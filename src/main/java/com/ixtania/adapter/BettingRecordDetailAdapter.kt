/*
 * Binds each betting-record detail row to its item layout and picks one of two layouts by betType.
 * When betType is 0, the two summary rows show game/innings and innings, and a multi-line detail
 * text is shown with its selection part colored. Any other betType, null included, hides the
 * detail block and relabels the two rows as order number/innings and game name/play type. In the
 * summary rows an empty field is shown as "-".
 */
package com.ixtania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ixtania.R
import com.ixtania.base.SimpleAdapter3
import com.ixtania.base.ViewHolder
import com.ixtania.bean.BettingRecordDetail

class BettingRecordDetailAdapter (context: Context, val details: List<BettingRecordDetail>?, layoutId: Int) : SimpleAdapter3<BettingRecordDetail?>(context, details, layoutId){

    /**
     * Keeps the constructor's context, which is not a property, so convert can read string and
     * color resources.
     */
    val context2: Context

    init {
        context2 = context
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder?, bean: BettingRecordDetail?, position: Int) {
        holder?.setText(R.id.tv_order_no, bean?.orderNo)
        // Looks up the views and casts them to TextView. A null holder gives null views, so the
        // later setText calls are skipped.
        val tv_race_type: TextView? = if (null != holder) holder.getView(R.id.tv_race_type) as TextView else null
        val tv_betting_type: TextView? = if (null != holder) holder.getView(R.id.tv_betting_type) as TextView else null
        // A null bean or null betType fails this check and falls to the else branch.
        if(0 == bean?.betType){
            holder?.setText(R.id.tv_betting_race_type_title, context2.getString(R.string.betting_race_type))
            // For example, gameName "A" with empty innings gives "A/-".
            tv_race_type?.setText((if (TextUtils.isEmpty(bean?.gameName)) "-" else bean?.gameName) + "/" + (if (TextUtils.isEmpty(bean?.innings)) "-" else bean?.innings))
            holder?.setText(R.id.tv_betting_type_title, context2.getString(R.string.betting_type))
            tv_betting_type?.setText(if (TextUtils.isEmpty(bean?.innings)) "-" else bean?.innings)

            // Builds the detail text in order: an optional time line, competition, roundNo, then
            // the "选择：" label with betDetail and an optional "@odds".
            val totalTeamsStr = StringBuilder()
            if(!TextUtils.isEmpty(bean?.eventStartTime)) {
                totalTeamsStr.append("比赛时间：")
                totalTeamsStr.append(bean?.eventStartTime)
            }
            if(!TextUtils.isEmpty(bean?.eventEndTime)) {
                // Adds the " - " separator only after a start time, so an end time on its own has
                // no leading dash.
                if(!TextUtils.isEmpty(totalTeamsStr.toString())) totalTeamsStr.append(" - ")
                totalTeamsStr.append(bean?.eventEndTime)
            }

            // Adds a line break only when a time line was written, so the competition starts on
            // the first line when both times are empty.
            if(!TextUtils.isEmpty(totalTeamsStr.toString())) {
                totalTeamsStr.append("\n")
            }
            totalTeamsStr.append(bean?.competition)//赛事
            totalTeamsStr.append("\n")
            totalTeamsStr.append(bean?.roundNo)//场次
            totalTeamsStr.append("\n")

            totalTeamsStr.append("选择：")
            // Records where the selection starts, just after the label, so the color covers only
            // betDetail and the odds.
            val length = totalTeamsStr.toString().length
            totalTeamsStr.append(bean?.betDetail)

            if(!TextUtils.isEmpty(bean?.odds)) {
                totalTeamsStr.append("@")
                totalTeamsStr.append(bean?.odds)//赔率
            }

            // 选择部分单独着色
            val ssb = SpannableString(totalTeamsStr.toString())
            // If the text up to the label is 12 characters and betDetail plus "@odds" add 8,
            // characters 12 to 20 take the betting_state_3 color.
            ssb.setSpan(ForegroundColorSpan(context2.getResources().getColor(R.color.betting_state_3)), length, totalTeamsStr.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder?.setVisible(R.id.cl_betting_detail, View.VISIBLE)
            holder?.setText(R.id.tv_betting_detail, ssb)
        }else{
            // The detail block is hidden here, so the text built in the other branch is never
            // shown for these records.
            holder?.setVisible(R.id.cl_betting_detail, View.GONE)
            holder?.setText(R.id.tv_betting_race_type_title, context2.getString(R.string.betting_order_no_office_no))
            tv_race_type?.setText((if (TextUtils.isEmpty(bean?.betOrderNo)) "-" else bean?.betOrderNo) + "/" + (if (TextUtils.isEmpty(bean?.innings)) "-" else bean?.innings))
            holder?.setText(R.id.tv_betting_type_title, context2.getString(R.string.betting_game_name_play_fun))
            tv_betting_type?.setText((if (TextUtils.isEmpty(bean?.gameName)) "-" else bean?.gameName) + "/" + (if (TextUtils.isEmpty(bean?.playType)) "-" else bean?.playType))
        }
    }

}
