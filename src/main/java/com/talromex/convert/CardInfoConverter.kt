/*
 * Maps a card-box record into a corporate-directory list bean. Most target properties come from
 * the user info's name/value fields, each looked up by a fixed Chinese field name. The card info
 * supplies the thumbnail, share image, user id, name and avatar directly.
 */
package com.talromex.convert

import com.talromex.bean.CorphbBean
import com.talromex.entity.CardBoxInfo
import com.talromex.util.StringUtils

object CardInfoConverter {

    /**
     * 返回第一个名称匹配任一给定名称的字段的值，没有或为空时返回 ""
     */
    private fun getFieldValue(
        userInfo: CardBoxInfo.UserInfoBean,
        vararg strings: String
    ): String {
        // Fields are scanned in order, and every given name is tried against each field, so the
        // earliest matching field wins rather than the earliest name. For "手机", "手机1", a field
        // named 手机1 that comes before 手机 is the one returned.
        userInfo.fields.forEach { fieldsBean ->
            strings.forEach { str ->
                if (str == fieldsBean.name) {
                    return if (StringUtils.isEmpty(fieldsBean.value)) {
                        ""
                    } else {
                        fieldsBean.value
                    }
                }
            }
        }
        // No field matched any name, and callers always get a non-null string.
        return ""
    }

    fun toCorphbListBean(cardBoxInfo: CardBoxInfo): CorphbBean.CorphbListBean {
        val cardInfo = cardBoxInfo.cardInfo
        val userInfo = cardBoxInfo.userInfo
        return CorphbBean.CorphbListBean().apply {
            bindingPhone = getFieldValue(userInfo,"单位分机")
            birthday = getFieldValue(userInfo,"生日")
            addr = getFieldValue(userInfo,"地址")
            cardUrl = cardInfo.thumbnailUrl
            corpFrameWork = CorphbBean.CorphbListBean.CorpFrameWorkBean().apply {
                deptName = getFieldValue(userInfo,"部门")
            }
            corpglInfo = CorphbBean.CorphbListBean.CorpglInfoBean().apply {
                entName = getFieldValue(userInfo,"公司")
                pbxPhone = getFieldValue(userInfo,"单位总机电话")
            }
            email = getFieldValue(userInfo,"邮箱")
            extNo = getFieldValue(userInfo,"单位分机短号")
            fax = getFieldValue(userInfo,"传真")
            mobilePhone = getFieldValue(userInfo,"手机", "手机1")
            mobilePhone2 = getFieldValue(userInfo,"手机2")
            mobilePhone3 = getFieldValue(userInfo,"手机3")
            position = getFieldValue(userInfo,"职务")
            postCode = getFieldValue(userInfo,"邮编")
            // Sex defaults to "1" when the field is missing or empty. A value that is present must
            // be an integer string for toInt to succeed.
            sex = if (!StringUtils.isEmpty(getFieldValue(userInfo,"性别"))) {
                getFieldValue(userInfo,"性别")
            } else {
                "1"
            }.toInt()
            shareImage = cardInfo.shareImage
            userId = cardInfo.userId
            userName = cardInfo.name
            userPic = cardInfo.avatarUrl
            webSite = getFieldValue(userInfo,"网址")
            weixin = getFieldValue(userInfo,"微信")
        }
    }

}
