/*
 * Holds one process-wide queue of AsyncTaskWithCallback tasks and feeds it to a fixed thread pool.
 * execute() appends a task and posts a message to a dedicated looper thread. That thread's Handler
 * takes one task from the list, FIFO or LIFO, submits it to the pool, and then blocks on
 * mPoolSemaphore until a finished task returns a permit. mSemaphore makes execute() wait until the
 * looper thread has created its Handler.
 */
package com.elladex.base.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elladex.base.asynctask.AsyncTaskWithCallback;
import com.elladex.base.utils.KLog;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ExecutorPool {
    private static final boolean debug = true;
    private static final int THREAD_COUNT = 1;
    private static ExecutorPool INSTANCE = null;
    /**
     * 等待轮询线程的 Handler 初始化完成
     */
    private volatile Semaphore mSemaphore = new Semaphore(0);
    /**
     * 队列的调度方式
     */
    private Type mType = Type.LIFO;

    public enum Type {
        FIFO, LIFO
    }

    /**
     * 线程池
     */
    ExecutorService mExecutorService = null;
    /**
     * 任务队列
     */
    private LinkedList<AsyncTaskWithCallback> mTasks;
    /**
     * 轮询的线程
     */
    private Thread mPoolThread;
    private Handler mPoolThreadHander;
    /**
     * 控制同时执行的任务数
     */
    private volatile Semaphore mPoolSemaphore;

    private ExecutorPool(int threadCount, Type type) {
        init(threadCount, type);
    }

    /**
     * Only the first call's arguments take effect. For example, after getInstance() builds a
     * 1-thread LIFO pool, a later getInstance(4, Type.FIFO) returns that same pool.
     */
    public synchronized static ExecutorPool getInstance(int threadCount, Type type) {
        if (INSTANCE == null) {
            INSTANCE = new ExecutorPool(threadCount, type);
        }
        return INSTANCE;
    }

    public static ExecutorPool getInstance() {
        return getInstance(THREAD_COUNT, Type.LIFO);
    }

    private void init(int threadCount, Type type) {
        KLog.i(debug);
        mPoolThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // Created inside run() after Looper.prepare(), so it binds to this thread's looper
                // and handleMessage runs here; it never reads the message code.
                mPoolThreadHander = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 线程池去取出一个任务进行执行
                        AsyncTaskWithCallback asyncTask = getTask();
                        if (asyncTask != null) {
                            asyncTask.executeOnExecutor(mExecutorService, 0);
                            asyncTask.setOnFinishListener(new AsyncTaskWithCallback.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    /**
                                     * 任务执行完成后，释放信号量，可以继续执行其他任务
                                     */
                                    mPoolSemaphore.release();
                                }
                            });
                        }
                        // Taking a permit after each submission blocks this looper thread, and
                        // with it the handling of later messages, once all threadCount permits are
                        // held; onFinish returns a permit.
                        try {
                            // 请求一个信号量，这里如果mPoolSemaphore释放后，会执行
                            mPoolSemaphore.acquire();
                        } catch (InterruptedException e) {
                            KLog.e(debug, "InterruptedException");
                        }
                    }
                };
                // Handler 已创建，通知等待中的 execute
                mSemaphore.release();
                // 开始消息循环
                Looper.loop();
            }
        };
        mPoolThread.start();
        //线程池
        mExecutorService = Executors.newFixedThreadPool(threadCount);
        //设置的线程数目和总的线程数目相同时候，可以运行，否则Block状态
        mPoolSemaphore = new Semaphore(threadCount);
        //任务队列
        mTasks = new LinkedList<AsyncTaskWithCallback>();
        //设置 队列 类型
        mType = type == null ? Type.LIFO : type;
    }

    /**
     * 从 任务队列中 取出一个 async task 吧
     */
    private synchronized AsyncTaskWithCallback getTask() {
        try {
            // With tasks added as A, B, C, FIFO returns A and LIFO returns C. An empty list throws
            // NoSuchElementException, which is logged and turned into null.
            if (mType == Type.FIFO) {
                return mTasks.removeFirst();
            } else if (mType == Type.LIFO) {
                return mTasks.removeLast();
            }
        } catch (NoSuchElementException e) {
            KLog.e(debug, "NoSuchElementException");
        }
        return null;
    }

    /**
     * 执行 异步任务 操作
     */
    public synchronized void execute(AsyncTaskWithCallback asyncTask) {
        // execute and getTask both lock this instance, so adds and removals on mTasks never
        // interleave.
        try {
            // mSemaphore starts with no permits, and the looper thread releases one only after
            // assigning the Handler, so an early execute() blocks here until then.
            if (mPoolThreadHander == null) {
                // 轮询线程的 Handler 尚未创建时，等待其初始化完成
                mSemaphore.acquire();
            }
        } catch (InterruptedException e) {
            KLog.e(debug, "InterruptedExceptions");
        }
        // 往 链表 末尾添加一个对象
        mTasks.add(asyncTask);
        // 通知轮询线程取出任务执行
        if (mPoolThreadHander != null)
            mPoolThreadHander.sendEmptyMessage(0x110);
    }


}
