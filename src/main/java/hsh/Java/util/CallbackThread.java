/*
 * A thread that, once started, hands two stored objects to a callback a single time. The callback
 * and its tag are set under this object's lock; dispatchCallback copies them under the lock, then
 * calls outside it. It can also be called directly with other data.
 */
package hsh.Java.util;

public class CallbackThread extends Thread
{
	/**
	 * The tag and both user objects given to startWithData are passed to dispatch.
	 */
	public static interface Callback
	{
		int dispatch(CallbackThread sender, int callbackTag, Object userData1, Object userData2);
	}

	/* 回调通知编号 */
	private int callbackTag = 0;

	/* 回调接口 */
	private Callback callback = null;

	// 以下变量在线程中传给回调
	private Object m_objUserData1 = null;
	private Object m_objUserData2 = null;

	// 以数据开始
	public boolean startWithData(Object userData1, Object userData2)
	{
		m_objUserData1 = userData1;
		m_objUserData2 = userData2;

		// A second start throws; the stored data is then cleared and false returned.
		try { start(); }
		catch (Exception e) { m_objUserData1 = m_objUserData2 = null; return false; }
		return true;
	}

	// 执行回调
	public int dispatchCallback(Object userData1, Object userData2)
	{
		Callback objCallback = null;
		int nCallbackTag = 0;
		// 复制接口和通知编号
		synchronized (this) { objCallback = callback; nCallbackTag = callbackTag; }
		// 分派回调通知
		return objCallback != null ? objCallback.dispatch(this, nCallbackTag, userData1, userData2) : 0;
	}

	// 设置回调接口和通知编号
	public void setCallback(Callback callback, int tag)
	{
		synchronized (this) { this.callback = callback; this.callbackTag = tag; }
	}

	// 分派回调通知
	@Override public void run()
	{
		dispatchCallback(m_objUserData1, m_objUserData2);
		// Drops the references once the callback returns.
		m_objUserData1 = m_objUserData2 = null;
	}
}
