/*
 * Downloads one enterprise's directory archive over HTTP into the app's files directory, extracts
 * it, parses each extracted text file into department and member rows, and inserts them through
 * the application's DAO session. onHandleIntent builds the URL and target file from the intent
 * extras, downloadFile streams the response and then calls unzipFile, which passes every extracted
 * file through readToString and importData. Progress, completion and failures go out as ItemInfo
 * events on the default EventBus, tagged with entId and position. Fields such as entId, position,
 * userLevel, zipFile and unzipDir are set by earlier steps and read by later ones, so the call
 * order onHandleIntent, downloadFile, unzipFile, importData must hold.
 */
package com.talromex.hb.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talromex.event.ItemInfo;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.http.ApiConstants;
import com.talromex.util.LogUtil;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.AbstractFileHeader;
import net.lingala.zip4j.model.FileHeader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadUnitFileService extends IntentService {
    private static final String TAG = DownloadUnitFileService.class.getSimpleName();
    /**
     * Taken once from Global when the service is constructed; importData reads its CorphbInfo user
     * id as the owning local user of every inserted row.
     */
    private LoginUser loginUser;
    private String entId;//企业id
    /**
     * List position of the requesting item, echoed as selectedIndex in every event so the receiver
     * can match the event to its row.
     */
    private int position;
    File downloadFile;
    File zipFile;
    File unzipDir;
    File cacheFile;
    String fileName;
    /**
     * totalSize comes from Content-Length and downloadedSize grows with each read;
     * progressRunnable turns the pair into a percentage.
     */
    private int totalSize;
    private int downloadedSize;
    /**
     * Handler() binds to the looper of the constructing thread (the main thread), so
     * progressRunnable and every ItemInfo post run there while the download loop runs on the
     * IntentService worker thread; the subscribers' onEventMainThread update views.
     */
    private Handler handler = new Handler();

    private int userLevel;

    public DownloadUnitFileService() {
        super("");
        loginUser = Global.getGlobal().getLoginUser();

    }

    /**
     * Streams downloadPath into saveFile, posts itemIndex 99 when the body is fully read, then
     * hands the archive to unzipFile; errors are reported through itemName.
     */
    private void downloadFile(String downloadPath, File saveFile) {
        FileOutputStream fos = null;
        InputStream is = null;
        downloadedSize = 0;
        try {
            fos = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            // The error text travels in itemName, with entId and position so the UI knows which
            // item failed.
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.itemName = "找不到保存下载文件的目录";
            itemInfo.itemCode = entId;
            itemInfo.selectedIndex = position;
            handler.post(() -> EventBus.getDefault().post(itemInfo));
            LogUtil.logDebug(TAG, "找不到保存下载文件的目录");
            e.printStackTrace();
            return;
        }
        try {
            // 1:通过URL获取连接对象
            URL url = new URL(downloadPath);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 2:设置请求方式
            conn.setRequestMethod("GET");
            // 3:设置请求超时
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(3000);
            // 4:禁止使用gzip压缩
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 5:totalSize就是请求文档的长度
            totalSize = conn.getContentLength();
            // 6:正式连接
            is = conn.getInputStream();
            int responseCode = conn.getResponseCode();
            // Only 200 starts streaming; any other code is just logged and no event is posted.
            if (responseCode == 200) {
                // The progress loop is started before the first read so percentages are reported
                // while bytes arrive.
                handler.post(progressRunnable);
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    // Example: a 24576-byte file read in three 8192-byte chunks ends with
                    // downloadedSize equal to totalSize, giving 100.
                    downloadedSize += len;
                }
                ItemInfo itemInfo = new ItemInfo();
                // 99 marks that the download finished but the import has not; importData later
                // posts 100.
                itemInfo.itemIndex = 99;
                itemInfo.selectedIndex = position;
                itemInfo.itemCode = entId;
                handler.post(() -> EventBus.getDefault().post(itemInfo));
                // Resolves to the same path as downloadFile, since onHandleIntent saved it as
                // Download/fileName under getFilesDir.
                zipFile = new File(getFilesDir(), "Download/" + fileName);
                unzipDir = new File(getFilesDir(), "Download");
                // The password is built from entId and only applied if the archive reports itself
                // encrypted.
                unzipFile("a" + entId + "@#");
            } else {
                LogUtil.logDebug(TAG, "服务器返回码" + responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any network or write failure posts the failure text and removes the partial file so
            // no truncated archive is left behind.
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.itemName = "下载失败";
            itemInfo.itemCode = entId;
            itemInfo.selectedIndex = position;
            handler.post(() -> EventBus.getDefault().post(itemInfo));
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        }
    }

    /**
     * Checks every entry path first, extracts everything into unzipDir, then imports each
     * non-directory entry in archive order.
     */
    private void unzipFile(String passWord) {
        ZipFile file = new ZipFile(zipFile);
        file.setCharset(Charset.forName("utf-8"));
        if (!file.isValidZipFile()) {
            try {
                throw new ZipException("压缩文件不合法,可能被损坏.");
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
        if (unzipDir.isDirectory() && !unzipDir.exists()) { //是一个目录且不存在
            unzipDir.mkdir();
        }
        try {
            if (file.isEncrypted()) {
                file.setPassword(passWord.toCharArray());
            }

            // One entry that resolves outside unzipDir, such as "../x.txt", rejects the whole
            // archive before extractAll writes anything, and the thrown ZipException ends the
            // method without importing.
            List<FileHeader> list = file.getFileHeaders();
            for (FileHeader header : list) {
                if (!isInsideDir(unzipDir, new File(unzipDir, header.getFileName()))) {
                    throw new ZipException("压缩文件条目路径不合法: " + header.getFileName());
                }
            }

            file.extractAll(unzipDir.getPath());

            List<File> files = new ArrayList();
            for (FileHeader header : list) {
                AbstractFileHeader fileHeader = header;
                // Directory entries are skipped so only real files are read and imported.
                if (!fileHeader.isDirectory()) {//判断是否是文件夹
                    files.add(new File(unzipDir, fileHeader.getFileName()));
                }
            }
            int size = files.size();
            File[] fileArrays = new File[size];
            files.toArray(fileArrays);
            for (int i = 0; i < size; i++) {
                File child = fileArrays[i];
                if (!child.getParentFile().exists()) {
                    LogUtil.logDebug(TAG, "make=" + child.getParentFile().getAbsolutePath());
                    child.getParentFile().mkdirs();
                }

                // 读取文件内容并导入数据库
                try (FileInputStream fis = new FileInputStream(child)) {
                    importData(readToString(fis));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.itemName = "解压失败";
            itemInfo.itemCode = entId;
            itemInfo.selectedIndex = position;
            handler.post(() -> EventBus.getDefault().post(itemInfo));
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
    }

    /**
     * Appending the separator stops a sibling such as "Download2" from passing as inside
     * "Download"; canonical paths resolve ".." segments, and an IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File child) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Integer percentage, e.g. 4096 of 16384 bytes gives 25; it reposts itself after every run,
     * skips sending 100 because importData reports completion, and at 100 removes its pending
     * callbacks to end the loop.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.itemIndex = totalSize > 0 ? downloadedSize * 100 / totalSize : 0;
            if (itemInfo.itemIndex != 100) {
                itemInfo.itemCode = entId;
                itemInfo.selectedIndex = position;
                EventBus.getDefault().post(itemInfo);
            }
            LogUtil.logDebug("progress", "发送进度   " + itemInfo.itemIndex);
            if (itemInfo.itemIndex == 100) {
                handler.post(progressRunnable);
                SystemClock.sleep(100);
                handler.removeCallbacks(progressRunnable);
            } else {
                handler.post(progressRunnable);
            }
        }

    };

    @Override
    public void onDestroy() {
        // Stops the self-reposting progress loop once the service ends.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String downloadPath = extras.getString("url");
        // The extra holds only a relative path; host and API prefix are prepended here.
        downloadPath = ApiConstants.hostUrl + ApiConstants.apiPathName + downloadPath;
        entId = extras.getString("entId");
        position = extras.getInt("position");
        userLevel = extras.getInt("userLevel");
        // Text after the last '/', e.g. ".../files/123.zip" gives "123.zip", used both as the
        // saved name and later as the archive path.
        fileName = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);
        File downloadDir = new File(getFilesDir().getAbsolutePath() + "/Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        downloadFile = new File(downloadDir, fileName);//下载文件的保存路径
        downloadFile(downloadPath, downloadFile);
    }

    /**
     * Reads the stream as UTF-8 line by line and rejoins with "\n", so the result always ends with
     * a newline; on a read error it deletes the archive and returns whatever was read so far.
     */
    public String readToString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder("");

        try {
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (zipFile.exists()) {
                zipFile.delete();
            }
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.delete();
            }
        }
        return sb.toString();
    }

    public void importData(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            String[] datas = jsonStr.split("\n");
            // 第二个以#开头的行分隔部门数据与人员数据，找不到时为0
            int eofLength = 0;
            int markCount = 0;

            for (int i = 0; i < datas.length; i++) {
                if (datas[i].startsWith("#")) {
                    markCount++;
                }
                if (markCount == 2) {
                    eofLength = i;
                    break;
                }
            }
            List<CorpFrameWorkBean> list = new ArrayList<>();
            for (int i = 1; i < eofLength; i++) {
                CorpFrameWorkBean bean = new CorpFrameWorkBean();
                String[] data = datas[i].split(",");
                // Lines with fewer than four fields are skipped silently; a fifth field, when
                // present, is the department order.
                if (data.length >= 4) {
                    bean.setEntId(data[0]);
                    bean.setDeptCode(data[1]);
                    bean.setDeptName(data[2]);
                    bean.setParentCode(data[3]);
                    //部门序号
                    if (data.length >= 5) {
                        String departmentOrder = data[4];
                        bean.setDepartmentOrder(Long.valueOf(departmentOrder));
                    }
                    // Rows are tagged with the logged-in user's id so the stored directory belongs
                    // to that local user.
                    bean.setUserId(loginUser.getCorphbInfo().getUserId());
                    list.add(bean);
                }
            }
            // The whole department batch is inserted in one transaction before any member row is
            // written.
            MyApplication.getInstance().getDaoSession().getCorpFrameWorkBeanDao().insertInTx(list);
            List<CorphInfoBean> beans = new ArrayList<>();
            for (int i = eofLength + 1; i < datas.length; i++) {
                CorphInfoBean bean = new CorphInfoBean();
                String[] data = datas[i].split(",");
                // Lines with fewer than 16 fields are skipped; an optional 17th field holds sex.
                if (data.length >= 16) {
                    bean.setUserId(data[0]);
                    bean.setUserName(data[1]);
                    bean.setMobilePhone(data[2]);
                    bean.setMobilePhone2(data[3]);
                    bean.setOfficePhone(data[4]);
                    bean.setExtNo(data[5]);
                    bean.setEmail(data[6]);
                    bean.setPosition(data[7]);
                    bean.setEntId(data[8]);
                    bean.setNameJianpin(data[9]);
                    bean.setDeptCode(data[10]);
                    bean.setOrder(data[11]);
                    bean.setMobileClass(data[12]);
                    bean.setMobile2Class(data[13]);
                    bean.setOfficePhoneClass(data[14]);
                    bean.setExtClass(data[15]);
                    // A non-numeric field 11 leaves userOrder at 0, while the raw text is still
                    // kept through setOrder.
                    long userOrder = 0;
                    try {
                        userOrder = Long.valueOf(data[11]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bean.setUserOrder(userOrder);
                    //性别
                    if (data.length >= 17) {
                        String sex = data[16];
                        if (!TextUtils.isEmpty(sex)) {
                            bean.setSex(Integer.valueOf(sex));
                        }
                    }
                    // Every imported member gets user type 4 and the userLevel passed in the
                    // intent.
                    bean.setUserType(4);
                    bean.setUserLevel(userLevel);
                    bean.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                    beans.add(bean);
                }
            }
            MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().insertInTx(beans);
        }
        // Sent even for empty content, so the receiver always sees completion once import is
        // reached.
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.itemIndex = 100;
        itemInfo.selectedIndex = position;
        itemInfo.itemCode = entId;
        handler.post(() -> EventBus.getDefault().post(itemInfo));
        // The archive is deleted only after its contents have been inserted.
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }
}
