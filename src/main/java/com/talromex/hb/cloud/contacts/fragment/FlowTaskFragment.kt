/*
 * Shows a paged list of flow task users grouped under date headers, for the tab chosen by the
 * index argument, and lets the user call, open or mark each entry. The inner presenter asks
 * FlowTaskPresenterImpl for each page, passing the date range, the page number and, on tab 3 only,
 * a mark filter. Results come back through onFlowTaskListSuccess, which inserts header rows and
 * appends to flowTaskItems. Mark requests go through the same model, and onFlowTaskUserResult
 * finds the affected row through markPosition or callPosition, which must be set before the
 * request is sent. The binding exists only after onCreateView, so every step that touches views
 * depends on that order.
 */
package com.talromex.hb.cloud.contacts.fragment

import app.presenter.FlowTaskPresenterImpl
import app.mvp.presenter.MvpPresenter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbelix.base.MvpFragment
import com.talromex.entity.BaseResponse
import com.talromex.entity.CorphbInfo
import com.talromex.entity.FlowTaskItemBean
import com.talromex.event.DeptInfo
import com.talromex.event.FlagHolder
import com.talromex.haobai.cloud.all.databinding.FragmentFlowTaskBinding
import com.talromex.haobai.cloud.all.databinding.LayoutChooseMarkBinding
import com.talromex.hb.cloud.call.CallShowActivity
import com.talromex.hb.cloud.contacts.ContactInfoActivity
import com.talromex.hb.cloud.contacts.adapter.FlowTaskListAdapter
import com.talromex.hunan.cloud.all.R
import com.talromex.util.CloudPrefs
import com.talromex.util.DateUtil
import com.talromex.util.OptionPopup
import com.talromex.view.CustomDateALLPicker
import com.wellanex.expand.utils.DensityUtils
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FlowTaskFragment : MvpFragment<FlowTaskFragment.FlowTaskPresenter2>() {
    /**
     * Tab index read from the arguments in onCreate. The value 3 turns on the mark filter and the
     * mark selector, and removes a row once its mark changes.
     */
    private var fragmentIndex = 0
    private var binding: FragmentFlowTaskBinding? = null
    private var adapter: FlowTaskListAdapter? = null
    /**
     * Both bounds are kept in yyyy-MM-dd form and are sent with every page request.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var datePicker: CustomDateALLPicker? = null


    /**
     * This is 0 before a load or reload. loadNextPage increments it first, so the first request
     * asks for page 1.
     */
    private var pageNumber = 0
    /**
     * Set to 0 or 1 from the mark popup, and sent only when fragmentIndex is 3.
     */
    private var markType = 0


    private val TAG = "FlowTaskFragment"

    /**
     * Tells the date listener which bound to overwrite. The tvStartTime and tvEndTime click
     * handlers set it.
     */
    private var pickingStartDate = true

    /**
     * Rows in display order, a mix of data rows and header rows built with FlowTaskItemBean(true).
     */
    private val flowTaskItems: MutableList<FlowTaskItemBean> = ArrayList()

    private var pageSize = 20
    /**
     * Positions of rows waiting for a mark result, or -1 when none is pending. markPosition comes
     * from the adapter's mark callback (mark value 0), and callPosition from the swipe menu (mark
     * value 1).
     */
    private var markPosition = -1
    private var callPosition = -1



    override fun createPresenter(): FlowTaskPresenter2 {
        return FlowTaskPresenter2(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the index stays 0, which gives the presenter a null pageType.
        arguments?.let { fragmentIndex = it.getInt("extras_flow_task_fragment_index") }
        // Registers this fragment so refreshEvent can receive events; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }


    companion object {
        /**
         * Putting the index in the arguments Bundle means it is restored when the system
         * re-creates the fragment.
         */
        fun newInstance(index: Int): FlowTaskFragment {
            val fragment = FlowTaskFragment()
            val args = Bundle()
            args.putInt("extras_flow_task_fragment_index", index)
            fragment.arguments = args
            return fragment
        }

    }
    private val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_40)
        // Only rows of view type 1 get the right-hand mark item, which is 40dp wide and fills the
        // row height.
        if (viewType == 1) {
            val markItem = SwipeMenuItem(activity)
            markItem.setBackground(R.color.col_man)
            markItem.setText(getString(R.string.mark))
            markItem.setTextSize(DensityUtils.px2sp(context, resources.getDimensionPixelSize(R.dimen.sp_8).toFloat()))
            markItem.setImage(R.drawable.btn_mark)
            markItem.setTextColor(Color.WHITE)
            markItem.setWidth(width)
            markItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(markItem)
        }
    }
    private val swipeMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()
        val direction = menuBridge.getDirection()
        val adapterPosition = menuBridge.getAdapterPosition()
        // -1 is the right-hand swipe menu
        if (direction == -1) {
            TAG + adapterPosition
            // Saves the position so onFlowTaskUserResult can find the row, then asks the model to
            // set the user's mark to 1.
            callPosition = adapterPosition

            presenter.getModel()?.markFlowTaskUser(flowTaskItems[callPosition].userId, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFlowTaskBinding.inflate(inflater, container, false)
        // The mark selector is shown only on tab 3, the only tab that sends markType.
        if (fragmentIndex != 3) {
            getBinding().tvMark.visibility = View.GONE
        }
        getBinding().materialHeader.setColorSchemeColors(Color.rgb(47, 223, 189))
        // Pull-to-refresh resets paging, so loadNextPage requests page 1 and onFlowTaskListSuccess
        // replaces the list instead of appending to it.
        getBinding().smartRefresh.setOnRefreshListener { refreshlayout ->
            pageNumber = 0
            presenter.loadNextPage()
        }
        // Load-more continues from the current pageNumber without resetting it.
        getBinding().smartRefresh.setOnLoadMoreListener { refreshlayout -> presenter.loadNextPage() }
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        getBinding().smartRecycler.setLayoutManager(layoutManager)
        getBinding().smartRecycler.setSwipeMenuCreator(swipeMenuCreator)
        getBinding().smartRecycler.setSwipeMenuItemClickListener(swipeMenuItemClickListener)
        context?.let {
            // The adapter takes three callbacks, in this order: place a call, mark the row, open
            // contact details.
            adapter = FlowTaskListAdapter(it, { _: Int, bean: FlowTaskItemBean? ->
                val callbackStatus = CloudPrefs.getCallbackStatus(context)
                // When the stored setting is "callBack", CallShowActivity starts directly. Any
                // other value sends a DeptInfo with the phone number and name through EventBus
                // instead.
                if (callbackStatus == "callBack") {
                    val intent = Intent(activity, CallShowActivity::class.java)
                    intent.putExtra("called", bean?.phone)
                    intent.putExtra("calledId", "")
                    intent.putExtra("callFlag", "0")
                    intent.putExtra("callType", "callList")
                    intent.putExtra("showNumberType", "pbx")
                    intent.putExtra("callName", "")
                    intent.putExtra("customer", bean?.name)
                    startActivity(intent)
                } else {
                    val callBack = DeptInfo()
                    callBack.remark = "pbx"
                    callBack.title = bean?.phone
                    callBack.subtitle = bean?.name
                    callBack.priority = 5
                    EventBus.getDefault().post(callBack)
                }
            }, { i: Int, bean: FlowTaskItemBean? ->
                markPosition = i
                presenter.getModel()?.markFlowTaskUser(bean?.userId, 0)
            }, { _: Int, bean: FlowTaskItemBean? ->
                val intent = Intent(context, ContactInfoActivity::class.java)
                val userInfo = CorphbInfo()
                userInfo.userName = bean?.name
                userInfo.pbxPhone = bean?.phone
                val bundle = Bundle()
                bundle.putSerializable("corphbInfo", userInfo)
                intent.putExtra("userType", 0)
                intent.putExtra("openContactInfoWay", 12)
                intent.putExtra("bindPhoneCallList", bean?.phone)
                intent.putExtras(bundle)
                startActivity(intent)
            })

            getBinding().smartRecycler.setAdapter(adapter)
            adapter?.items = flowTaskItems
            adapter?.notifyDataSetChanged()
        }
        setupDatePickers()
        // Tab 3 starts on the unmarked filter, which matches markType 0.
        if (fragmentIndex == 3) {
            getBinding().tvMark.text = context?.getString(R.string.un_marked)
            markType = 0
        }
        getBinding().tvMark.setOnClickListener { showMarkPopup() }
        getBinding().tvStartTime.setOnClickListener { // 打开开始时间日期选择器
            pickingStartDate = true
            // Slashes are turned into dashes, so the picker gets the displayed date in yyyy-MM-dd
            // form.
            datePicker?.setSelectedDate(DateUtil.replaceString(getBinding().tvStartTime.text.toString(), "/", "-"))
        }
        getBinding().tvEndTime.setOnClickListener {  // 打开结束时间日期选择器
            pickingStartDate = false
            datePicker?.setSelectedDate(DateUtil.replaceString(getBinding().tvEndTime.text.toString(), "/", "-"))
        }
        getBinding().smartRefresh.autoRefresh()
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshEvent(event: FlagHolder) {
        getBinding().smartRefresh.autoRefresh()
    }

    private fun getBinding(): FragmentFlowTaskBinding {
        // Throws NullPointerException if called before onCreateView has set binding.
        return binding!!
    }

    inner class FlowTaskPresenter2(private val fragment: FlowTaskFragment) : MvpPresenter<FlowTaskPresenter2>(fragment) {
        private var model: FlowTaskPresenterImpl? = null
        private var pageRequestPending = false
        /**
         * Tabs 1 to 3 map to the same number and any other index gives null. The value is computed
         * once, from fragmentIndex as it is when the presenter is built.
         */
        private val pageType = when (fragmentIndex) {
            1 -> {
                1
            }
            2 -> {
                2
            }
            3 -> {
                3
            }
            else -> {
                null
            }
        }

        init {
            model = FlowTaskPresenterImpl(getContext(), this, fragment)
        }

        override fun onFlowTaskListSuccess(datas: List<FlowTaskItemBean>) {
            TAG + " getFlowTaskUserList " + datas.size
            pageRequestPending = false

            getBinding().smartRefresh.finishRefresh()
            getBinding().smartRefresh.finishLoadMore() // 数据加载完成
            if (datas.isEmpty()) {
                // An empty first page means the range has no data, so the old rows are cleared.
                if (pageNumber == 1) {
                    fragment.flowTaskItems.clear()
                    adapter?.notifyDataSetChanged()
                }
                getBinding().smartRefresh.finishLoadMoreWithNoMoreData() // 没有数据了,显示为"没有更多数据"
                // Undoes the increment made by loadNextPage, so the next load-more asks for the
                // same page again.
                pageNumber--
                return
            }
            val oldSize = fragment.flowTaskItems.size
            // Working copy of the page: the data rows plus the headers inserted below.
            val position = ArrayList<FlowTaskItemBean>()
            position.addAll(datas)
            // insert a date header wherever the relative date changes from the previous item
            for (i in datas.indices) {
                val task = datas[i]
                var policeTask: FlowTaskItemBean?
                policeTask = if (i > 0) {
                    datas[i - 1]
                } else {
                    if (fragment.flowTaskItems.isEmpty()) {
                        null
                    } else {
                        fragment.flowTaskItems.last()
                    }
                }
                val createTime = DateUtil.formatRelativeDate(this@FlowTaskFragment.context
                        ?: activity, task.createTime)
                var prevCreateTime: String? = null
                if (policeTask != null) {
                    prevCreateTime = DateUtil.formatRelativeDate(this@FlowTaskFragment.context
                            ?: activity, policeTask.createTime)
                }
                // Example: datas [A, B, C] with labels X, X, Y and an empty list. A gets a header,
                // because null differs from X; B matches A; C differs from B.
                if (createTime != prevCreateTime) {
                    val topItem = FlowTaskItemBean(true)
                    topItem.createTime = createTime
                    val filteredPoliceTasks = ArrayList<FlowTaskItemBean>()
                    for (policeTaskItem in position) {
                        if (policeTaskItem.isTimeGroupTop) {
                            filteredPoliceTasks.add(policeTaskItem)
                        }
                    }
                    // The index is shifted by the headers already inserted. For A, 0 headers gives
                    // index 0 and [H, A, B, C]. For C, 1 header gives index 3 and [H, A, B, H2,
                    // C].
                    position.add(i + filteredPoliceTasks.size, topItem)
                }
            }
            // Page 1 replaces the previous contents before the new rows are appended.
            if (pageNumber == 1) {
                fragment.flowTaskItems.clear()
                adapter?.notifyDataSetChanged()
            }
            if (!position.isEmpty()) {
                fragment.flowTaskItems.addAll(position)
                // Only the newly added range is reported, starting at the size the list had before
                // this page.
                adapter?.notifyItemRangeInserted(oldSize, position.size)
            }
        }

        override fun onFlowTaskUserResult(datas: BaseResponse) {
            TAG + " getFlowTaskUserList " + datas.respDesc
            Toast.makeText(this@FlowTaskFragment.context, datas.respDesc, Toast.LENGTH_SHORT).show()
            var model: FlowTaskItemBean? = null
            var callPosition: Int = -1
            // markPosition is checked first. If both positions are set, only the mark row is
            // handled and callPosition stays pending.
            if (markPosition != -1) {
                model = fragment.flowTaskItems[this@FlowTaskFragment.markPosition]
                model.callMark = 0
                callPosition = this@FlowTaskFragment.markPosition
                markPosition = -1
            } else {
                if (this@FlowTaskFragment.callPosition != -1) {
                    model = fragment.flowTaskItems[this@FlowTaskFragment.callPosition]
                    model.callMark = 1
                    callPosition = this@FlowTaskFragment.callPosition
                    this@FlowTaskFragment.callPosition = -1
                }
            }
            if (model != null) {
                // On other tabs the row stays and is redrawn with its new callMark.
                if (fragmentIndex != 3) {
                    fragment.flowTaskItems[callPosition] = model
                    adapter?.notifyItemChanged(callPosition)
                } else {
                    // Tab 3 lists rows filtered by mark state, so a row whose mark changed is
                    // removed. Its neighbours are read before the removal.
                    val prevPoliceTask =
                        if (callPosition > 0) fragment.flowTaskItems[callPosition - 1] else null
                    val nextPoliceTask =
                        if (callPosition < fragment.flowTaskItems.size - 1) fragment.flowTaskItems[callPosition + 1] else null
                    fragment.flowTaskItems.removeAt(callPosition)
                    adapter?.notifyItemRemoved(callPosition)
                    adapter?.notifyItemRangeChanged(callPosition, fragment.flowTaskItems.size - callPosition)
                    if (prevPoliceTask != null) {
                        if (prevPoliceTask.isTimeGroupTop) {
                            // drop the date header when its group became empty
                            val groupTopPosition = callPosition - 1
                            // Example: in [H, A, H2, B], removing A at index 1 leaves [H, H2, B].
                            // The previous row is a header and the next row is a header too, so H
                            // at index 0 is removed as well, giving [H2, B].
                            if (nextPoliceTask == null || nextPoliceTask.isTimeGroupTop) {
                                fragment.flowTaskItems.removeAt(groupTopPosition)
                                adapter?.notifyItemRemoved(groupTopPosition)
                                adapter?.notifyItemRangeChanged(
                                    groupTopPosition,
                                    fragment.flowTaskItems.size - groupTopPosition
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun onError(error: Any) {
            if (pageRequestPending) {
                pageRequestPending = false
                pageNumber--
            }
            getBinding().smartRefresh.finishRefresh()
            getBinding().smartRefresh.finishLoadMore() // 数据加载完成
        }

        fun getModel(): FlowTaskPresenterImpl? {
            return model
        }

        fun loadNextPage() {
            pageNumber++
            pageRequestPending = true
            val markType = if (fragmentIndex == 3) fragment.markType else null
            model?.getFlowTaskList(
                pageType,
                startDate,
                endDate,
                pageNumber,
                pageSize,
                markType
            )
        }
    }

    private fun setupDatePickers() {
        val lastWeek = Calendar.getInstance()
        // The default start is six days before today, so the range covers seven days including
        // today.
        lastWeek.add(Calendar.DAY_OF_WEEK, -6)

        val last3Month = Calendar.getInstance()
        // The picker's lower bound is one month back and its upper bound is now.
        last3Month.add(Calendar.MONTH, -1)

        val last = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", last3Month.time)
        val start = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", lastWeek.time)
        val end =
            DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time)
        // Requests use the dash form of the dates, while the labels show the slash form.
        startDate = DateUtil.reformatDateTime(start, "yyyy-MM-dd")
        endDate = DateUtil.reformatDateTime(end, "yyyy-MM-dd")
        val formattedStart = DateUtil.reformatDateTime(start, "yyyy/MM/dd")
        val formattedEnd = DateUtil.reformatDateTime(end, "yyyy/MM/dd")
        getBinding().tvStartTime.text = formattedStart
        getBinding().tvEndTime.text = formattedEnd

        datePicker = CustomDateALLPicker(context, object : CustomDateALLPicker.DateSelectListener {
            override fun cancel() {}
            override fun onDateSelected(time: String) {
                val newFormattedStart = DateUtil.reformatDateTime(time, "yyyy/MM/dd")
                val newStartDate = DateUtil.reformatDateTime(time, "yyyy-MM-dd")
                if (pickingStartDate) {
                    startDate = newStartDate
                    getBinding().tvStartTime.text = newFormattedStart
                } else {
                    endDate = newStartDate
                    getBinding().tvEndTime.text = newFormattedStart
                }
                // Zero-padded yyyy-MM-dd strings sort the same way as the dates they hold. The
                // list reloads only when start is not after end; an inverted range only updates
                // the label.
                val startDateInt = (startDate ?: "").compareTo(endDate ?: "")
                if (startDateInt <= 0) {
                    getBinding().smartRefresh.autoRefresh()
                }
            }
        }, last, end, "yyyy-MM-dd HH:mm:ss")
        datePicker?.let {
            it.setShowHour(false)
            it.setShowMinute(false)
            it.setTitle("")
            it.setConfirmText(getString(R.string.chooce_finish))
            it.setCyclic(false)
        }
    }
    private fun showMarkPopup() {
        val inflate = LayoutChooseMarkBinding.inflate(LayoutInflater.from(context))
        // The popup takes focus (last argument true) and spans the full width at its content's
        // height.
        val popupWindow = PopupWindow(inflate.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        inflate.tvMarked.setOnClickListener {
            getBinding().tvMark.text = inflate.tvMarked.text
            // Marked sets the filter to 1 and reloads the list, in the same way unmarked sets it
            // to 0.
            markType = 1
            getBinding().smartRefresh.autoRefresh()
            popupWindow.dismiss()
        }
        inflate.tvUnmarked.setOnClickListener {
            getBinding().tvMark.text = inflate.tvUnmarked.text
            markType = 0
            getBinding().smartRefresh.autoRefresh()
            popupWindow.dismiss()
        }
        inflate.tvCancel.setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener {
            OptionPopup.setBackgroundAlpha(1f, activity)
        }
        // The window is dimmed to 0.4 while the popup is shown. The dismiss listener restores it
        // to 1 however the popup closes.
        OptionPopup.setBackgroundAlpha(0.4f, activity)
        popupWindow.showAtLocation(getBinding().root, Gravity.BOTTOM, 0, 0)

    }

}
