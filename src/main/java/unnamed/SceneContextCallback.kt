package unnamed

import com.alibaba.wukong.Callback

/** Answer of a scene-context load; progress is not reported. */
abstract class SceneContextCallback<T> : Callback<T> {
    override fun onProgress(data: T, progress: Int) {}
}
