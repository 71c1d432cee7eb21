/*
 * Persists one application-wide state object by Java serialization to a file in the app data
 * directory. initGlobal must run first: it restores the object from that file, discards it when it
 * is unreadable or its version is below 1, and otherwise builds a new one through the subclass's
 * Application constructor, stamps version 1 and saves it. Every save rewrites the whole object,
 * including the mData key-value map. The Application reference is transient and is reattached
 * after loading.
 */
package com.talromex.global;

import android.app.Application;

import com.talromex.entity.LoginUser;
import com.talromex.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public abstract class GlobalBase implements Serializable {
    private static final long serialVersionUID = -4808936530405201436L;

    /**
     * Static and transient, so it is never written; it is set only in initGlobal, so
     * saveGlobalData depends on initGlobal having run first.
     */
    private static transient String SAVE_PATH;

    /* 版本号。小于1的已保存数据视为不兼容，将重新创建 */
    private int mGlobalVersion = -1;

    private transient Application mApp;

    /**
     * Static fields are not serialized, so the saved file holds only the instance fields.
     */
    private static GlobalBase sGlobal;

    private HashMap<String, Serializable> mData;

    public static <T extends GlobalBase> T getGlobal(Class<T> tClass) {
        // Class.cast throws ClassCastException if the stored instance is not a tClass, and returns
        // null when nothing has been initialized.
        return tClass.cast(sGlobal);
    }

    public static GlobalBase getGlobal() {
        return sGlobal;
    }

    protected GlobalBase(Application application) {
        mApp = application;
    }

    public static GlobalBase initGlobal(Class<?> cls, Application application) {
        // Later calls return the first instance and ignore cls and application.
        if (sGlobal != null) {
            return sGlobal;
        }
        AppStorage.init(application);
        SAVE_PATH = application.getApplicationInfo().dataDir + File.separator + AppStorage.FILE_NAME;
        // 先尝试从文件反序列化
        if (new File(SAVE_PATH).exists()) {
            ObjectInputStream in = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(SAVE_PATH);
                in = new ObjectInputStream(fis);
                sGlobal = (GlobalBase) in.readObject();
                // A stored version below 1 discards the loaded object, so a fresh one is built
                // below.
                if (sGlobal.mGlobalVersion < 1) {
                    // 如果版本号过低，则视为不兼容, 重新创建
                    sGlobal = null;
                } else {
                    sGlobal.setApplication(application);
                }
            } catch (Throwable e) {
                // Any read or cast failure is only logged, leaving sGlobal null so a new instance
                // is created below.
                e.printStackTrace();
                LogUtil.logError("Global", e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (sGlobal == null) {
            Constructor<?> constructor = null;
            try {
                // The subclass must declare a constructor taking exactly an Application; it may be
                // non-public because setAccessible is called.
                constructor = cls.getDeclaredConstructor(Application.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (constructor != null) {
                try {
                    constructor.setAccessible(true);
                    sGlobal = (GlobalBase) constructor.newInstance(application);
                    // The version is stamped after construction and saved at once, so the next
                    // launch loads this file instead of rebuilding.
                    sGlobal.mGlobalVersion = 1;
                    sGlobal.saveGlobalData();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // A missing constructor is fatal, while reflective construction failures above are
                // only printed and leave sGlobal null.
                throw new RuntimeException("请设配置当前类和子类的构造方法<init>(application)");
            }
        }
        return sGlobal;
    }

    /*
    * 退出登录
    * */
    public void loginOut() {
        // Goes through the subclass setter, which in Global also saves and clears the crypto-lock
        // login phone.
        setLoginUser(null);
    }

    private void setApplication(Application application) {
        this.mApp = application;
    }

    public Application getApplication() {
        return mApp;
    }

    public abstract void onInitialize();

    public void onAttach() {

    }

    public void saveGlobalData() {
        ObjectOutputStream out = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(SAVE_PATH);
            out = new ObjectOutputStream(fos);
            // Writes sGlobal rather than this, so calling it on any instance saves the shared one;
            // the file is truncated and rewritten each time.
            out.writeObject(sGlobal);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setGlobalData(String key, Serializable value) {
        // The map is created lazily; while it is null, getGlobalData returns null for every key.
        if (mData == null) {
            mData = new HashMap<>();
        }
        mData.put(key, value);
        saveGlobalData();
    }

    public <T extends Serializable> T getGlobalData(String key) {
        if (mData == null) {
            return null;
        }
        // Unchecked cast, so a type mismatch shows up as ClassCastException at the caller's
        // assignment.
        return (T) mData.get(key);
    }

    public void clearGlobalData() {
        // Drops the map entirely rather than emptying it; setGlobalData recreates it on the next
        // put.
        mData = null;
        saveGlobalData();
    }

    public abstract LoginUser getLoginUser();

    public abstract void setLoginUser(LoginUser user);
}
