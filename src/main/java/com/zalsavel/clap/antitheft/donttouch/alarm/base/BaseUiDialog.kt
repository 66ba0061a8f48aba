/*
 * Base dialog fragment that inflates a subclass layout, routes the dialog's key events to the
 * subclass and republishes each fragment lifecycle step on lifecycleSubject. ATTACH, CREATE,
 * CREATE_VIEW, START and RESUME are emitted after the super call, while the teardown steps are
 * emitted before it, so subscribers react before the framework takes things down. Once the view
 * exists, initView and then initData run.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.base

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject

@StabilityInferred(parameters = 0)
abstract class BaseUiDialog : DialogFragment(), DialogInterface.OnKeyListener {
    /**
     * A BehaviorSubject replays the latest event, so a late subscriber still learns the current
     * lifecycle step.
     */
    val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create<FragmentEvent>()

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(view: View?)

    protected abstract fun initData()

    fun showDialog(fm: FragmentManager) {
        show(fm, "")
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, and onCreate runs ahead of that.
        setStyle(STYLE_NORMAL, R.style.DialogCommonTheme)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutId(), container)
        // The class leaves onKey to subclasses, which receive every key event of the dialog
        // window.
        dialog!!.setOnKeyListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        initView(view)
        initData()
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    open override fun dismiss() {
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing first drops any earlier attachment of this instance before adding it again, and
        // both commits allow state loss, so showing after the state was saved does not throw.
        manager.beginTransaction().remove(this).commitAllowingStateLoss()
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
