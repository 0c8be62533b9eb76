package androidx.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solmevan.complete.R;
import com.solmevan.complete.databinding.FraMainOneBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflatesFirstCommitBindingWithViewsByTagAndByIdAndAppliesPendingListener() {
        FraMainOneBinding binding = DataBindingUtil.inflate(inflater, R.layout.fra_main_one, null, false);
        // by tag (binding_N) and by id (sViewsWithIds)
        assertSame(binding.getRoot().findViewById(R.id.iv_01), binding.iv01);
        assertSame(binding.getRoot().findViewById(R.id.tv_18), binding.tv18);
        assertSame(binding.getRoot().findViewById(R.id.statusBarView), binding.statusBarView);
        assertNull("mapBindings' tags are cleared", binding.tv01.getTag());
        View.OnClickListener listener = v -> { };
        binding.setOnClickListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.tv01.hasOnClickListeners());
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void attachesToParentAndRejectsUntaggedRoot() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FraMainOneBinding binding = DataBindingUtil.inflate(inflater, R.layout.fra_main_one, parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        try {
            DataBindingUtil.bind(new View(RuntimeEnvironment.getApplication()));
            fail("a view without a layout tag has no binding");
        } catch (IllegalArgumentException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
