/*
 * Drives a RecyclerView of auto-bet games, choosing a layout per row from GameInfoData.getType: 5
 * gets the fruit-machine holder, 100 the start-all/stop-all row, any other type the standard game
 * holder. Typed and picked values live in the adapter, not the views, so they survive recycling:
 * bet counts and chosen options are keyed by active id, while one eight-slot array holds the
 * fruit-machine amounts for every fruit-machine row. The start button validates the count, builds
 * an AutoBetParam and hands it to the auto-bet callback. On a row that already has a task it opens
 * a cancel dialog whose confirmation passes the task id to the cancel callback.
 */
package com.ixtania.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.holder.AbViewHolder;
import com.ixtania.adapter.holder.GmViewHolder;
import com.ixtania.adapter.holder.SGJViewHolder;
import com.ixtania.adapter.holder.StartViewHolder;
import com.ixtania.bean.AutoBetParam;
import com.ixtania.bean.AutoBetTaskBean;
import com.ixtania.bean.GameInfoData;
import com.ixtania.eventbus.PlaceholderEvent;
import com.ixtania.eventbus.EmptyMarkerEvent;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.AutoBetGameDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoBetAdapter extends RecyclerView.Adapter<AbViewHolder> {

    private List<GameInfoData> gameList;
    /**
     * Bet-count text last typed per active id, written by the count watcher and read back in
     * bindInputText and getInputText.
     */
    private Map<Integer, String> inputTexts = new HashMap<>();
    /**
     * Option index chosen per active id; an id with no entry reads as 0.
     */
    private Map<Integer, Integer> selectedOptions = new HashMap<>();
    /**
     * One slot per fruit-machine input box, where empty means zero; this single array is shared by
     * all fruit-machine rows.
     */
    private String[] sgjInputs = {"", "", "", "", "", "", "", ""}; // 水果机的输入

    /**
     * Remembers the watcher attached to each TextView so setWatcher can detach it before a
     * recycled view gets the next row's watcher.
     */
    private final Map<TextView, TextWatcher> boundWatchers = new HashMap<>();

    private ResultCallback<AutoBetParam> autoBetListener;

    private ResultCallback<Integer> cancelTaskListener;

    /**
     * Internal view-type codes; getItemViewType maps each row's game type onto them.
     */
    private final static int TYPE_GM = 0;
    private final static int TYPE_SGJ = 1;
    private final static int TYPE_START = 2;

    public AutoBetAdapter(ResultCallback<AutoBetParam> listener, ResultCallback<Integer> cancelTaskListener) {
        autoBetListener = listener;
        this.cancelTaskListener = cancelTaskListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no view type or bind is requested before setData.
        if (gameList == null) {
            return 0;
        }
        return gameList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 水果机
        if (gameList.get(position).getType() == 5) {
            return TYPE_SGJ;
        }

        // Any type other than 5 or 100 falls through to the standard game layout.
        if (gameList.get(position).getType() == 100) {
            return TYPE_START;
        }

        return TYPE_GM;

    }

    public String getInputText(int activityId) {
        return inputTexts.containsKey(activityId) ? inputTexts.get(activityId) : "";
    }

    /**
     * Encodes the fruit-machine amounts as comma-separated values, each multiplied by ten, with
     * empty slots as 0; e.g. {"3","","12","","","","",""} gives "30,0,120,0,0,0,0,0".
     */
    public String buildSgjBetParam() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < sgjInputs.length; i++) {
            if (TextUtils.isEmpty(sgjInputs[i])) {
                str.append(0).append(",");
            } else {
                str.append(Integer.parseInt(sgjInputs[i]) * 10).append(",");
            }
        }
        // The array always has eight slots, so there is always a trailing comma to remove.
        str.deleteCharAt(str.length() - 1);
        return str.toString();
    }

    public int getSelectedOption(int activityId) {
        return selectedOptions.containsKey(activityId) ? selectedOptions.get(activityId) : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull final AbViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_GM) {
            final GameInfoData data = gameList.get(position);
            // Listeners are bound first, so the watcher is already in place when bindInputText
            // sets the text, and that text is stored back into inputTexts.
            bindListeners(position, holder, data);
            bindInputText(holder, data.getActiveId(), data.getAutoBetTask());
            holder.setTimesRange(data.getAutoBetConfig()); // 设置投注次数范围
            holder.setStartButtonState(!hasTask(data));
            GmViewHolder gmViewHolder = (GmViewHolder) holder;
            gmViewHolder.setGameIcon(data.getType());// 设置游戏logo
            gmViewHolder.bindGameType(data.getType(), data.getBetInitInfo());
            bindGmOptions((GmViewHolder) holder, data.getActiveId(), data); // 绑定选项点击事件
            if (hasTask(data)) {
                // Because the watcher is attached, clearing the field here also stores an empty
                // entry for this active id in inputTexts.
                holder.timesInput.setText("");
                gmViewHolder.setTypesEnabled(false);
                gmViewHolder.setBettingMode(true);

                gmViewHolder.setLqbValue(data.getAutoBetTask().frozenCoinRemain);
                gmViewHolder.setBettingProgress(data.getAutoBetTask().getBetPercent(), data.getAutoBetTask().betSeq, data.getAutoBetTask().betTotalCount);
            } else {
                gmViewHolder.setTypesEnabled(true);
                gmViewHolder.setBettingMode(false);
            }
            // Restores the highlighted option from selectedOptions, falling back to 0.
            gmViewHolder.bindTask(data.getActiveId(), getSelectedOption(data.getActiveId()), data.getAutoBetTask());

        } else if (holder.getItemViewType() == TYPE_START) {
            // 开启全部
            View viewById = holder.itemView.findViewById(R.id.item_startall);
            // Start-all and stop-all only post events on the bus; the adapter changes no row
            // itself.
            viewById.setOnClickListener(v -> EventBusUtil.post(new PlaceholderEvent()));
            View viewById2 = holder.itemView.findViewById(R.id.item_stopall);
            viewById2.setOnClickListener(AutoBetAdapter::postStopAllEvent);
            GameInfoData data = gameList.get(position);
            ImageView itemStopall = holder.itemView.findViewById(R.id.item_stopall);
            // Runs after setOnClickListener above, which makes the view clickable again; when
            // isBtnStart is true the stop-all button is grayed out and made unclickable.
            applyGrayFilter(itemStopall, data.isBtnStart);


        } else {
            final GameInfoData data = gameList.get(position);
            bindListeners(position, holder, data);
            SGJViewHolder sgjViewHolder = (SGJViewHolder) holder;
            bindInputText(holder, data.getActiveId(), data.getAutoBetTask());
            holder.setTimesRange(data.getAutoBetConfig()); // 设置投注次数范围
            holder.setStartButtonState(!hasTask(data));
            sgjViewHolder.setGameIcon(data.getType());// 设置游戏logo
            sgjViewHolder.setToolsTypeVisible(false);
            // The shared array is pushed into this row's boxes before bindSgjInputs attaches the
            // watchers that write back into it.
            sgjViewHolder.bindBetParams(sgjInputs, data.getAutoBetTask());
            sgjViewHolder.setInputFilters();
            if (hasTask(data)) {
                holder.timesInput.setText("");
                sgjViewHolder.setLqbValue(data.getAutoBetTask().frozenCoinRemain);
                sgjViewHolder.setBettingMode(true);
                sgjViewHolder.setBettingProgress(data.getAutoBetTask().getBetPercent(), data.getAutoBetTask().betSeq, data.getAutoBetTask().betTotalCount);
            } else {
                sgjViewHolder.setBettingMode(false);
            }
            bindSgjInputs(sgjViewHolder, sgjInputs, data);
        }
    }

    /**
     * Called on every bind, so each click and focus listener is replaced by one that captures the
     * current data and position.
     */
    private void bindListeners(final int position, final AbViewHolder holder, final GameInfoData data) {
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getAutoBetTask() == null) {
                    // 验证次数输入是否有效
                    String timesStr = holder.getTimesInputText();
                    if (TextUtils.isEmpty(timesStr)) {
                        IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_input_must));
                        return;
                    }

                    int timesInput;
                    try {
                        // Non-numeric text, or text beyond the int range, makes the click do
                        // nothing, with no message.
                        timesInput = Integer.valueOf(timesStr);
                    } catch (Exception exception) {
                        return;
                    }
                    // Counts outside minBetNumber to maxBetNumber are dropped silently here; only
                    // the focus listener shows a tip.
                    if (timesInput < data.getAutoBetConfig().minBetNumber) {
                        return;
                    }

                    if (timesInput > data.getAutoBetConfig().maxBetNumber) {
                        return;
                    }

                    AutoBetParam autoBetParam = new AutoBetParam();
                    autoBetParam.setGameId(data.getActiveId());
                    autoBetParam.setBetTotalCount(timesInput);
                    // 水果机
                    if (data.getType() == 5) {
                        String betParams = buildSgjBetParam();
                        // The pattern matches strings made only of zeros and commas, so
                        // "0,0,0,0,0,0,0,0", with every box empty or zero, is refused with a
                        // toast.
                        if (timesInput > 0 && betParams.matches("^[0,]*$")) {
                            IxtaNiaApplicationLike.toast("请设置水果机投注数量");
                            return;
                        } else {
                            autoBetParam.setBetParam(betParams);
                        }
                    } else {
                        // Other games send the selected option index as text, e.g. "2".
                        autoBetParam.setBetParam(getSelectedOption(data.getActiveId()) + "");
                    }
                    autoBetParam.gameInfoData = data;
                    autoBetListener.onCallBack(autoBetParam);
                    // Re-runs the bind for this row, so it reflects whatever the callback changed
                    // on data.
                    notifyItemChanged(position);
                } else {

                    // A task whose taskId is zero or below cannot be cancelled from here.
                    if (data.getAutoBetTask() != null && data.getAutoBetTask().taskId > 0) {
                        showCancelDialog(v.getContext(), data, position);
                    }
                }

            }
        });
        // setWatcher keeps only this row's watcher on the recycled field; adding it directly would
        // leave earlier rows' watchers writing under their own ids.
        setWatcher(holder.timesInput, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputTexts.put(data.getActiveId(), s.toString());
                LogUtils.d("checkall-- activityId=", data.getActiveId() + " , " + s.toString());
            }
        });


        holder.timesInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus leaves a non-empty field; an out-of-range value raises a
                // tip but stays in place.
                if (hasFocus == false && !TextUtils.isEmpty(holder.timesInput.getText().toString())) {
                    int num = Integer.parseInt(holder.timesInput.getText().toString());
                    if (num < data.getAutoBetConfig().minBetNumber) {
                        IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_min_tip));
                    } else if (num > data.getAutoBetConfig().maxBetNumber) {
                        IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_max_tip));
                    }
                }
            }
        });

    }

    private static void postStopAllEvent(View v) {
        //  关闭全部
        EventBusUtil.post(new EmptyMarkerEvent());
    }

    /**
     * The position parameter receives the active id from the caller, so choices are stored under
     * that id.
     */
    private void bindGmOptions(final GmViewHolder holder, final int position, GameInfoData data) {
        for (int i = 0; i < holder.typeIcons.size(); i++) {
            final int option = i; // 当前选中的选项

            holder.typeIcons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置当前选中并高亮
                    holder.setCheckedType(option);
                    // 记录用户选择
                    selectedOptions.put(position, option);
                }
            });
        }
    }


    /**
     * Saturation 0 turns the image grayscale; both branches also set clickability, so a recycled
     * view never keeps the previous row's state.
     */
    private void applyGrayFilter(ImageView switchImageView, boolean isGray) {

        if (isGray) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            switchImageView.setColorFilter(colorMatrixColorFilter);
            switchImageView.setClickable(false);
        } else {
            switchImageView.setColorFilter(null);
            switchImageView.setClickable(true);
        }
    }


    /**
     * On every change, each box writes its text into the sgjInputs slot with the same index.
     */
    private void bindSgjInputs(final SGJViewHolder holder, final String[] sgjInputs, GameInfoData data) {
        for (int i = 0; i < holder.editTexts.size(); i++) {
            final int option = i; // 输入框下标
            holder.editTexts.get(i).setTypeface(TypefaceUtils.getGameTypeface());
            setWatcher(holder.editTexts.get(i), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    sgjInputs[option] = s.toString();

                }
            });

            holder.editTexts.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Fruit-machine amounts must be 1 to 99; leaving a box with a value outside
                    // that pulls focus back to it and shows a tip.
                    if (hasFocus == false && !TextUtils.isEmpty(holder.editTexts.get(option).getText().toString())) {
                        int num = Integer.parseInt(holder.editTexts.get(option).getText().toString());
                        if (num < 1) {
                            holder.editTexts.get(option).requestFocus();
                            IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_min_tip));
                        } else if (num > 99) {
                            holder.editTexts.get(option).requestFocus();
                            IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_max_tip));
                        }
                    }
                }
            });
        }


    }

    /**
     * Created on the first cancel request and reused for every later one in this adapter.
     */
    AutoBetGameDialog autoBetDialog;

    /**
     * Kept in a field because the OK listener is built only once and must see the row of the
     * latest request, not the first.
     */
    private int cancelPosition;

    private void showCancelDialog(Context context, GameInfoData data, int position) {
        cancelPosition = position;
        if (autoBetDialog == null) {
            // The first call's context and data build the dialog; later calls only update it
            // through setGameData and setData below.
            autoBetDialog = new AutoBetGameDialog(context, data, true);
            autoBetDialog.setOnOkListener(new ResultCallback<GameInfoData>() {
                @Override
                public void onCallBack(@Nullable GameInfoData gameInfoData) {
                    // On confirm: the task id goes to the cancel callback, the saved count is
                    // dropped so the row reopens empty, and the row is rebound.
                    if (gameInfoData == null) {
                        return;
                    }
                    cancelTaskListener.onCallBack(gameInfoData.getAutoBetTask().taskId);
                    inputTexts.remove(gameInfoData.getActiveId()); // 清除输入框保存的内容
                    notifyItemChanged(cancelPosition);
                }
            });
        }
        autoBetDialog.setGameData(data);
        autoBetDialog.setData(IxtaNiaApplicationLike.getMyString(R.string.auto_game_cancel_pre));

        // An already visible dialog is not shown again, though its data has just been refreshed.
        if (autoBetDialog.isShowing()) {
            return;
        }
        autoBetDialog.show();
    }

    @NonNull
    @Override
    public AbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Any view type other than standard and start gets the fruit-machine layout.
        if (viewType == TYPE_GM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_bet, parent, false);
            return new GmViewHolder(view);
        } else if (viewType == TYPE_START) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_bet_start, parent, false);
            return new StartViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_bet_sgj, parent, false);
            return new SGJViewHolder(view);
        }
    }

    /**
     * With a task, the field shows the task's betTotalCount; without one it restores the saved
     * text or clears the field, since a recycled view still holds the previous row's text.
     */
    void bindInputText(AbViewHolder holder, int activityId, AutoBetTaskBean autoBetTask) {
        // 恢复输入内容
        if (autoBetTask != null) {
            holder.timesInput.setText(autoBetTask.betTotalCount + "");

        } else {
            if (inputTexts.containsKey(activityId)) {
                String savedInput = inputTexts.get(activityId);
                holder.timesInput.setText(savedInput);

            } else {
                holder.timesInput.setText("");
            }
        }
    }

    private boolean hasTask(GameInfoData data) {
        return data.getAutoBetTask() != null;
    }

    private void setWatcher(TextView view, TextWatcher watcher) {
        // put returns the watcher previously bound to this view, or null the first time.
        TextWatcher old = boundWatchers.put(view, watcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        view.addTextChangedListener(watcher);
    }


    public List<GameInfoData> getData() {
        return gameList;
    }

    /**
     * Only swaps the list reference; no notify is issued here, so the caller must refresh.
     */
    public void setData(List<GameInfoData> data) {
        gameList = data;
    }

    /**
     * Clears saved counts only; option choices and fruit-machine amounts are kept.
     */
    public void clearInputTexts() {
        inputTexts.clear();
    }
}
