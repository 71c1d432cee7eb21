/*
 * Sends address-book queries as JSON POST requests to ContactService and hands each parsed reply,
 * or its error, back to the one IAddressBookView the presenter holds. Every load or search method
 * takes the same path: read the logged-in user's session id, build a body with a PampRequests
 * helper, call one ContactService endpoint, bind the stream to the host's lifecycle, apply the
 * shared ioMain and errorResume transformers, then send success to one view callback and failure
 * to view.error. Most methods come in pairs that differ only in whether the view is cast to
 * RxAppCompatActivity or RxFragment. A caller must pick the variant that matches the class that
 * actually implements the view. Two synchronous helpers find positions in in-memory contact lists
 * by first letter.
 */
package com.talromex.presenter;

import android.annotation.SuppressLint;

import com.talromex.bean.PhoneContact;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.ContactService;
import com.talromex.iview.IAddressBookView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.UnsupportedEncodingException;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AddressBookPresenter {

    /**
     * The only state the presenter keeps, and the target of every callback. Each load method also
     * casts it to a lifecycle class, so the object passed in must implement IAddressBookView and
     * also extend RxAppCompatActivity or RxFragment, matching the methods it calls.
     */
    IAddressBookView view;

    /**
     * The reference is stored without checks, so a null view fails only later, when a load method
     * calls bindToLifecycle on it.
     */
    public AddressBookPresenter(IAddressBookView view) {
        this.view = view;
    }

    /**
     * Pages through the members and child departments of deptInfoId for an Activity host. pageNo,
     * pageSize, orderKey and orderType go straight into the request JSON, and the reply arrives in
     * view.getChildDeptAndMember.
     */
    public void loadChildDeptAndMember(String deptInfoId, final String searchKey, int pageNo, int pageSize, String orderKey, int orderType) {
        // A service proxy is created from the shared RetrofitClient instance on every call rather
        // than kept in a field.
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody requestBody = null;
        try {
            // The session id is read from Global when this method runs, not when the request is
            // sent, so a login user must already be set. The JSON string is sent with an explicit
            // UTF-8 media type.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), deptInfoId, searchKey, pageNo, pageSize, orderKey, orderType));
        } catch (JSONException e) {
            // A JSONException is printed and not rethrown, so the method carries on to the
            // subscribe step.
            e.printStackTrace();
        }
        // bindToLifecycle is applied before the shared thread and error transformers, so the whole
        // chain ends with the Activity's lifecycle. The cast throws ClassCastException before any
        // request is made if the view is not an RxAppCompatActivity.
        contactService.getChildDeptAndMember2(requestBody)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ChildDeptAndMember>() {
                    @Override
                    public void accept(ChildDeptAndMember childDeptAndMember) {
                        view.getChildDeptAndMember(childDeptAndMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // ResponseThrowable carries its own message field, which is used instead
                        // of getMessage(). Any other throwable is reported through getMessage(),
                        // which can be null.
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Same body, endpoint and callbacks as loadChildDeptAndMember, but the view is cast to
     * RxFragment, so Fragment-hosted views must call this variant and Activity-hosted ones must
     * not.
     */
    public void loadChildDeptAndMemberFromFragment(String deptInfoId, final String searchKey, int pageNo, int pageSize, String orderKey, int orderType) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody requestBody = null;
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchCorphbList(Global.getGlobal().getLoginUser().getSessionId(), deptInfoId, searchKey, pageNo, pageSize, orderKey, orderType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Binding to the Fragment lifecycle ends the subscription with the Fragment rather than
        // with its Activity.
        contactService.getChildDeptAndMember2(requestBody)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ChildDeptAndMember>() {
                    @Override
                    public void accept(ChildDeptAndMember childDeptAndMember) {
                        view.getChildDeptAndMember(childDeptAndMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one ordered page of department members for a Fragment host. The
     * searchCorphbListOrdered body adds fristChar and sortKey to the paging and ordering fields.
     */
    public void loadDeptMembersFromFragment(String deptInfoId, String orderKey, int pageNo, int pageSize, String fristChar, int sortKey, int orderType) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            // searchCorphbListOrdered declares UnsupportedEncodingException as well as
            // JSONException, so both are caught here. Each is printed and not rethrown.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchCorphbListOrdered(Global.getGlobal().getLoginUser().getSessionId(), deptInfoId, orderKey, pageNo, pageSize, fristChar, sortKey, orderType));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // getBaseBean emits the same ChildDeptAndMember type as getChildDeptAndMember2, and the
        // reply goes to the same view.getChildDeptAndMember callback. The view cannot tell which
        // kind of request a page came from unless it tracks that itself.
        contactService.getChildDeptAndMember(body)
                .compose(((RxFragment)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ChildDeptAndMember>() {
                    @Override
                    public void accept(ChildDeptAndMember childDeptAndMember) {
                        view.getChildDeptAndMember(childDeptAndMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //加载部门成员
    @SuppressLint("CheckResult")
    public void loadDeptMembers(String deptInfoId, String orderKey, int pageNo, int pageSize, String fristChar, int sortKey, int orderType) {
        //加载
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        // Activity counterpart of loadDeptMembersFromFragment. The Disposable that subscribe
        // returns is dropped, which the CheckResult suppression above allows; ending the stream is
        // left to bindToLifecycle.
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchCorphbListOrdered(Global.getGlobal().getLoginUser().getSessionId(), deptInfoId, orderKey, pageNo, pageSize, fristChar, sortKey, orderType));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Calling this method from a Fragment-hosted view throws ClassCastException at this cast,
        // before the request is sent.
        contactService.getChildDeptAndMember(body)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ChildDeptAndMember>() {
                    @Override
                    public void accept(ChildDeptAndMember childDeptAndMember) {
                        view.getChildDeptAndMember(childDeptAndMember);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server for download info for fileName and fileType. key is not sent to the server;
     * it is captured by the success consumer and returned with the reply, so the view can match
     * the result to the call that started it.
     */
    public void loadDownloadUrl(String fileName, String fileType, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.downloadExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), fileName, fileType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getDownloadInfo(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) {
                        // key comes from the enclosing call, so overlapping calls keep their own
                        // tags. For example, calls with key 1 and key 2 produce two getDownloadUrl
                        // calls tagged 1 and 2, in whatever order the replies arrive.
                        view.getDownloadUrl(downloadInfo, key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fragment variant of loadDownloadUrl with the same body, endpoint and key passing.
     */
    public void loadDownloadUrlFromFragment(String fileName, String fileType, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.downloadExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), fileName, fileType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getDownloadInfo(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) {
                        view.getDownloadUrl(downloadInfo, key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    //查询通讯录中包含首字母的位置
    public int findContactLetterIndex(String firstChar, List<PhoneContact> phoneContacts) {
        // Returns the index of the first contact whose letter equals firstChar or sorts after it
        // by String.compareTo, which only makes sense if the list is sorted by letter. Example:
        // with letters A, B, D and firstChar C, the loop stops at D and returns 2. With firstChar
        // E nothing matches and it returns the size, 3. A null or empty list returns 0.
        int position = 0;
        if (phoneContacts != null) {
            for (int i = 0; i < phoneContacts.size(); i++) {
                // Every contact scanned must have a non-null letter, since equals and compareTo
                // are called on it.
                PhoneContact contact = phoneContacts.get(i);
                // 如果是对应的就返回在列表中的位置
                if (contact.letter.equals(firstChar) ||
                        contact.letter.compareTo(firstChar) > 0) {
                    // compareTo compares char values and is case-sensitive, so lowercase letters
                    // sort after every uppercase one. For example, "a" compared to "Z" is greater,
                    // and the loop would stop there.
                    break;
                }
                //如果不是对应的就+1,循环下一个
                position++;
            }
        }
        // position always equals the loop index at the break, so the result ranges from 0 up to
        // the list size inclusive.
        return position;
    }

    //查找首字母在列表中第一次出现的位置,没有则返回-1
    public int findFirstCharIndex(String currentIndexChar, List<CorphbInfo> corphbInfos) {

        // Unlike findContactLetterIndex, this needs an exact match of getFirstChar and returns -1
        // when there is none, including for a null or empty list. Example: with first chars A, A,
        // C, searching C returns 2, searching A returns 0 and searching B returns -1.
        if (corphbInfos != null && corphbInfos.size() > 0) {
            for (int i = 0; i < corphbInfos.size(); i++) {
                CorphbInfo corphbInfo = corphbInfos.get(i);
                // getFirstChar() must be non-null for every entry scanned before a match is found.
                if (corphbInfo.getFirstChar().equals(currentIndexChar)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Searches external address-book contacts by unitName and word, with paging, for an Activity
     * host. As in loadDownloadUrl, key is only passed back to getUnitContactListByNetWork and
     * never sent.
     */
    public void loadUnitContacts(String unitName, String word, int pageNo, int pageSize, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), unitName, word, pageNo, pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getUnitContact(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<UnitContact>() {
                    @Override
                    public void accept(UnitContact unitContact) {

                        // The presenter keeps no paging state, so the caller must remember which
                        // pageNo it asked for when several pages are in flight.
                        view.getUnitContactListByNetWork(unitContact, key);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fragment variant of loadUnitContacts. The request and the returned key are the same.
     */
    public void loadUnitContactsFromFragment(String unitName, String word, int pageNo, int pageSize, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchExtAddrBook(Global.getGlobal().getLoginUser().getSessionId(), unitName, word, pageNo, pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getUnitContact(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<UnitContact>() {
                    @Override
                    public void accept(UnitContact unitContact) {

                        view.getUnitContactListByNetWork(unitContact, key);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the other methods that take a key, this one puts key into the getExtAddrBookList
     * request itself and does not pass it back; getUnitList receives only the list.
     */
    public void loadUnitList(String unitName, String word, int pageNo, int pageSize, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getExtAddrBookList(Global.getGlobal().getLoginUser().getSessionId(), unitName, word, pageNo, pageSize, key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getUnitList(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<UnitList>() {
                    @Override
                    public void accept(UnitList unitList) {

                        // The UnitList reply is passed on unchanged. Any merging of pages belongs
                        // to the view.
                        view.getUnitList(unitList);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fragment variant of loadUnitList. key again goes only into the request body.
     */
    public void loadUnitListFromFragment(String unitName, String word, int pageNo, int pageSize, final int key) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.getExtAddrBookList(Global.getGlobal().getLoginUser().getSessionId(), unitName, word, pageNo, pageSize, key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getUnitList(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<UnitList>() {
                    @Override
                    public void accept(UnitList unitList) {
                        view.getUnitList(unitList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Searches with name, word and companyId through the searchAddrBook body and passes the
     * ZongjiContact reply to getZongjiContactList. No paging fields are sent, so each call asks
     * for the whole result.
     */
    public void loadZongjiContactsFromFragment(String name, String word, String companyId) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAddrBook(Global.getGlobal().getLoginUser().getSessionId(), name, word, companyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bound to the Fragment lifecycle, so a reply that arrives after the Fragment's matching
        // lifecycle event is not delivered to the view.
        contactService.getZongjiContact(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ZongjiContact>() {
                    @Override
                    public void accept(ZongjiContact zongjiContact) {
                        view.getZongjiContactList(zongjiContact);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Activity variant of loadZongjiContactsFromFragment, with the same body and callback.
     */
    public void loadZongjiContacts(String name, String word, String companyId) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAddrBook(Global.getGlobal().getLoginUser().getSessionId(), name, word, companyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getZongjiContact(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<ZongjiContact>() {
                    @Override
                    public void accept(ZongjiContact zongjiContact) {

                        view.getZongjiContactList(zongjiContact);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the same searchAllAddrBook body as searchGlobalContacts but calls
     * getGlobalCorphInfoContact and reports through globalCorphInfoSearch. Only this Fragment
     * variant exists here, so an Activity-hosted view has no method in this presenter for this
     * query.
     */
    public void searchGlobalCorphInfoFromFragment(String name, String word, String companyId) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), name, word, companyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.getGlobalCorphInfoContact(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<GlobalCorphInfoContact>() {
                    @Override
                    public void accept(GlobalCorphInfoContact globalCorphInfoContact) {
                        // The view receives a GlobalCorphInfoContact, a different type from what
                        // globalSearch gets, even though the request body is identical.
                        view.globalCorphInfoSearch(globalCorphInfoContact);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs the all-address-book search for an Activity host and passes the GlobalContact reply to
     * view.globalSearch.
     */
    public void searchGlobalContacts(String name, String word, String companyId) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), name, word, companyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares its endpoint and reply type with searchGlobalContactsFromFragment; only the
        // lifecycle cast differs.
        contactService.searchAllAddrBook(body)
                .compose(((RxAppCompatActivity) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<GlobalContact>() {
                    @Override
                    public void accept(GlobalContact globalContact) {

                        view.globalSearch(globalContact);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Fragment variant of searchGlobalContacts. The same body, endpoint and globalSearch callback
     * are used.
     */
    public void searchGlobalContactsFromFragment(String name, String word, String companyId) {
        ContactService contactService = RetrofitClient.getInstance().createService(ContactService.class);
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.searchAllAddrBook(Global.getGlobal().getLoginUser().getSessionId(), name, word, companyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contactService.searchAllAddrBook(body)
                .compose(((RxFragment) view).bindToLifecycle())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new Consumer<GlobalContact>() {
                    @Override
                    public void accept(GlobalContact globalContact) {
                        view.globalSearch(globalContact);
                    }
                }, new Consumer<Throwable>() {
                    // As in every method here, a failure goes only to view.error, with no key or
                    // request type, so the view cannot tell from the callback which query failed.
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ResponseThrowable) {
                            view.error(((ResponseThrowable) throwable).message);
                        } else {
                            view.error(throwable.getMessage());
                        }
                    }
                });
    }



}
