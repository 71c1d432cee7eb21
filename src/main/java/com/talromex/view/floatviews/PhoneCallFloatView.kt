/*
 * Float view that shows who is calling by matching the number against stored contacts. showCall
 * walks the corporation list in order and queries the greenDAO contact table for the logged-in
 * user. The first hit fills the name, company and position fields and loads its department path
 * into the RecyclerView adapter. collectDeptNames builds that path by climbing parent department
 * codes, and the result is reversed so the top level comes first. Without a match every field is
 * cleared and the caller's DestroyCallback runs; the close button removes the view by its
 * FloatViewManager tag.
 */
package com.talromex.view.floatviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.greendao.gen.CorpFrameWorkBeanDao
import com.greendao.gen.CorphInfoBeanDao
import com.talromex.adapter.AllDeptAdapter
import com.talromex.dbbean.CorpFrameWorkBean
import com.talromex.dbbean.CorphInfoBean
import com.talromex.global.Global
import com.talromex.haobai.cloud.all.databinding.LayoutCallShowBinding
import com.talromex.hb.cloud.MyApplication
import com.yunqu.modules_basic.floatUtils.FloatViewManager

class PhoneCallFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: LayoutCallShowBinding
    var mAdapter: AllDeptAdapter? = null
    /**
     * Handed to the adapter at construction and passed again, cleared, whenever no department path
     * is shown.
     */
    var dataList: MutableList<String?> = ArrayList()

    init {
        binding = LayoutCallShowBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    private val ivClose: ImageView
        get() = binding.close
    private val rvDeptList: RecyclerView
        get() = binding.deptList
    private val tvCallNumber: TextView
        get() = binding.phone
    private val tvDeptName: TextView
        get() = binding.deptName
    private val tvEntName: TextView
        get() = binding.entName
    private val tvName: TextView
        get() = binding.name
    private val tvPosition: TextView
        get() = binding.position

    /**
     * Appends the name of department s, then recurses on its parent code, stopping at code "0" or
     * when no row exists. For example, if A's parent is B and B's parent is "0", A's name is added
     * and then B's. Only the first matching row at each level is used.
     */
    private fun collectDeptNames(list: MutableList<String?>, s: String, bean: CorphInfoBean) {
        if ("0" == s) {
            return
        }
        val loginUser = Global.getGlobal().loginUser
        val corpFrameWorkBeans: List<CorpFrameWorkBean?>? =
            (MyApplication.getApplicationInstance().daoSession.corpFrameWorkBeanDao
                .queryBuilder()
                .where(
                    CorpFrameWorkBeanDao.Properties.DeptCode.eq(s),
                    CorpFrameWorkBeanDao.Properties.EntId.eq(bean.entId),
                    CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.corphbInfo.userId)
                )
                .list())
        if (corpFrameWorkBeans != null && corpFrameWorkBeans.size > 0) {
            val deptName = corpFrameWorkBeans[0]!!.deptName
            list.add(deptName)
            val parentCode = corpFrameWorkBeans[0]!!.parentCode
            collectDeptNames(list, parentCode, bean)
        }
    }

    private fun initViews() {
        ivClose.setOnClickListener { v: View -> onCloseClick(v) }

        // 设置RecyclerView
        rvDeptList.layoutManager =
            LinearLayoutManager(getContext())
        mAdapter = AllDeptAdapter(dataList)
        mAdapter?.setHighlighted(false)
        rvDeptList.adapter = this@PhoneCallFloatView.mAdapter
    }

    private fun onCloseClick(v: View) {
        FloatViewManager.removeView("TAG_PHONE_CALL")
    }

    fun showCall(callNumber: String, iDestroy: DestroyCallback): Boolean {
        tvCallNumber.text = callNumber
        val corpList =
            MyApplication.getApplicationInstance().corpList
        val loginUser = Global.getGlobal().loginUser
        // 号码为空（系统未给出号码）时不匹配任何联系人
        if (loginUser != null && loginUser.corphbInfo != null && callNumber.isNotEmpty()) {
            // Corporations are tried in list order, and the first one holding a match wins. Within
            // it, the row must match the logged-in user and the enterprise, plus any one of the
            // four phone fields.
            for (i in corpList.indices) {
                val corphInfoBeans: List<CorphInfoBean>? =
                    MyApplication.getApplicationInstance().daoSession.corphInfoBeanDao.queryBuilder()
                        .where(
                            CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.EntId.eq(corpList[i].getEntId())
                        )
                        .whereOr(
                            CorphInfoBeanDao.Properties.MobilePhone.eq(callNumber),
                            CorphInfoBeanDao.Properties.MobilePhone2.eq(callNumber),
                            CorphInfoBeanDao.Properties.OfficePhone.eq(callNumber),
                            CorphInfoBeanDao.Properties.ExtNo.eq(callNumber)
                        )
                        .list()
                if (corphInfoBeans != null && corphInfoBeans.size > 0) {
                    val bean = corphInfoBeans[0]
                    tvName.text = bean.userName
                    val deptCode = bean.deptCode //获取部门编号
                    val list = ArrayList<String?>()
                    if (!TextUtils.isEmpty(deptCode)) {
                        collectDeptNames(list, bean.deptCode, bean) //查询该用户所属部门
                        // collectDeptNames yields the contact's own department first, so reversing
                        // puts the top-level department first.
                        list.reverse() //倒叙排列
                        mAdapter?.setDepts(list)
                    } else {
                        dataList.clear()
                        mAdapter?.setDepts(dataList)
                    }
                    mAdapter?.notifyDataSetChanged()
                    // The company label takes the department name of the matched corporation
                    // entry, not of the contact.
                    tvEntName.text = corpList[i].getDeptName()
                    if (!TextUtils.isEmpty(bean.position)) {
                        tvPosition.text = bean.position
                    } else {
                        tvPosition.text = ""
                    }
                    return true
                }
            }
        }
        // Reached with no login, an empty number or no match in any corporation; the view is reset
        // so that data from an earlier call is not shown.
        tvName.text = ""
        dataList.clear()
        mAdapter?.setDepts(dataList)
        mAdapter?.notifyDataSetChanged()

        tvPosition.text = ""
        tvEntName.text = ""

        //无该联系人
        iDestroy.onDestroy()
        return false
    }


    interface DestroyCallback {
        fun onDestroy()
    }
}
