/*
 * Supplies the two hooks that f needs to reach a service in another package: an Intent, and a step
 * that turns the returned IBinder into a b result. a() first calls f() to start a companion
 * service and then builds the Intent it hands back. a(IBinder) fills the result from the binder
 * through an inherited helper, then waits briefly for a package-info probe to set its a flag.
 */
package com.mob.commons.b;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mob.commons.k;
import com.mob.tools.MobLog;
import com.mob.tools.utils.DH;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 绑定SERVICE
 */
public class n extends f {

	public n(Context context) {
		super(context);
	}

	@Override
	protected Intent a() {
		// Runs before the Intent is built, so the start request is always sent before the Intent
		// is returned; f() only logs its own failures.
		f();
		Intent it = new Intent();
		it.setClassName(k.a("012.beca1j=cj<jfKbcCfLcj6jNdebd"), k.a("0335becaAj7cj5jf(bc?f_cjMj*debdcjde5g2bfRh'bcbe;g)cjegdebdceUfHcf!gObf4hXbcbe]g"));
		it.setAction(k.a("033YbecaTjVcjdababicjJj8debdcjbdbe<b7bccabicjdabcbiOfb'cacjdeXgZbfXh*bcbeFg"));
		it.putExtra(k.a("025 beca)j0cjdababicjCj,debdcj c%bdbfbdIjIcj:c]bhddbibdKjg"), b);
		return it;
	}

	@Override
	protected b a(IBinder iBinder) {
		b bb = new b();
		// Defaults to true, so if the probe below gives no answer in time, the result still counts
		// as usable.
		bb.a = true;
		bb.b = a(k.a("004@cabdbc'f"), iBinder, k.a("026GbecaWj_cjdababicjcbbcdacjegdebdce!fBcebi0bgGbfdfbdbeFg"), 3, new String[0]);

		// Carries the callback's answer back to this thread, because the callback may run on
		// another one; offer never blocks on this unbounded queue.
		final LinkedBlockingQueue<Boolean> queue = new LinkedBlockingQueue<Boolean>();
		DH.requester(a_4).getPInfo(k.a("012%beca;j[cjVjf3bc,fTcj!jCdebd"), 0).request(new DH.DHResponder() {
			public void onResponse(DH.DHResponse res) {
				try {
					// 尝试获取一次包信息，如果可以，说明服务可用
					if (res.getPInfo() == null) {
						queue.offer(false);
					} else {
						queue.offer(true);
					}
				} catch (Throwable t) {
					queue.offer(false);
				}
			}
		});
		try {
			// Waits at most 120 ms. A null from poll means no answer yet, which leaves a at true;
			// an interrupt is swallowed with the same effect.
			Boolean result = queue.poll(120, TimeUnit.MILLISECONDS);
			if (result != null) {
				bb.a = result;
			}
		} catch (Throwable t) {
		}
		return bb;
	}

	private void f() {
		try {
			Intent intent = new Intent();
			intent.setClassName(k.a("012$becaFjZcj<jf%bc'f;cjSj4debd"),k.a("033*beca]jXcj'jfJbcXf5cjQj.debdcjdeTgObf8h@bcbeNg%cjegdebdfhcbcf%gGbfFh_bcbe_g"));
			intent.setAction(k.a("0328beca(j;cjdababicj3jKdebdcjbdbeTb7bccabicjdeQb!bdbfEbNcjde5gTbf hFbcbeQg"));
			intent.putExtra(k.a("0253beca<j[cjdababicj[j5debdcjDc(bdbfbdWj^cj'cXbhddbibd(jg"), b);
            intent.putExtra(k.a("026LbecaRjCcjdababicj5jOdebdcjQc*bdbfbd,jCcjbfbabibcbideZgb"), true);
			a_4.startService(intent);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
	}
}
