/*
 * Covers stored records: the seeded type lists in DeviceHelper, adding records through the type
 * pickers, per-type validation, search inside a type's list, editing, deleting and favourites.
 * Records are PasswordModel rows saved with LitePal, either built directly by bank() or through
 * the editors, and are read back with LitePal queries. Home list positions follow the order of
 * getTypes, so index 5 is the bank card type and 8 the passport type, and each type's count on the
 * home list is expected to track its saved rows.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privavik.pwd.manager.activity.TypePasswordListActivity;
import com.privavik.pwd.manager.activity.TypePickerActivity;
import com.privavik.pwd.manager.activity.pwd.BankActivity;
import com.privavik.pwd.manager.activity.pwd.PassportActivity;
import com.privavik.pwd.manager.activity.pwd.PasswordActivity;
import com.privavik.pwd.manager.adapter.TypeApdater;
import com.privavik.pwd.manager.adapter.TypePasswordApdater;
import com.privavik.pwd.manager.entity.PasswordModel;
import com.privavik.pwd.manager.entity.TypeModel;
import com.privavik.pwd.manager.util.DeviceHelper;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RecordsTest extends AppTestBase {

    private static List<String> titles(List<TypeModel> types) {
        return types.stream().map(TypeModel::getTitle).toList();
    }

    /**
     * Saves a bank-card record straight to the database, bypassing the editor, with type1 and
     * type2 both set to the bank type title; the returned model carries the id given by save.
     */
    private static PasswordModel bank(String name, String card, String bank) {
        PasswordModel model = new PasswordModel();
        model.setType1("银行卡");
        model.setType2("银行卡");
        model.setIcon("type_bank");
        model.setName(name);
        model.setCard(card);
        model.setBank(bank);
        model.save();
        return model;
    }

    private static int homeCount(Activity main, String title) {
        RecyclerView home = main.findViewById(R.id.recycler_home);
        // Finds the home adapter's entry by title; get throws if no type has that title.
        return ((TypeApdater) home.getAdapter()).getData().stream().filter(t -> t.getTitle().equals(title)).findFirst().get().getCount();
    }

    @Test
    public void typesAreSeededOnceAndCountTheirRecords() {
        startApp();
        assertEquals(List.of("密码", "安全备忘", "登录信息", "电子邮件账户", "信用卡", "银行卡", "身份证", "驾驶证", "护照", "学生证", "社保卡"),
                titles(DeviceHelper.INSTANCE.getTypes()));
        assertEquals(List.of("微信", "QQ", "微博", "淘宝"), titles(DeviceHelper.INSTANCE.getLoginTypes()));
        assertEquals(List.of("QQ邮箱", "163邮箱", "Gmail"), titles(DeviceHelper.INSTANCE.getEmailTypes()));
        // Calling init again after startApp must not duplicate types: 11 top-level, 4 login and 3
        // email types make the 18 rows.
        DeviceHelper.INSTANCE.init();
        assertEquals(18, LitePal.where("id>?", "0").find(TypeModel.class).size());
        bank("张三", "6222", "招商银行");
        bank("李四", "6228", "农业银行");
        // Two saved bank rows give the bank type a count of 2 and every other type 0.
        for (TypeModel type : DeviceHelper.INSTANCE.getTypeList()) {
            assertEquals(type.getTitle(), type.getTitle().equals("银行卡") ? 2 : 0, type.getCount());
        }
    }

    @Test
    public void addALoginRecordThroughTheNestedPicker() {
        Activity main = startApp();
        click(main, R.id.iv_add);
        Activity picker = next(main);
        assertTrue(picker instanceof TypePickerActivity);
        // Position 2 opens a nested picker instead of an editor, and its position 0 then opens
        // PasswordActivity.
        clickItem(picker.findViewById(R.id.recycler_type), 2); // 登录信息
        Activity nested = next(picker);
        clickItem(nested.findViewById(R.id.recycler_type), 0); // 微信
        Activity editor = next(nested);
        assertTrue(editor instanceof PasswordActivity);

        // Saving with an empty username shows a tip and writes no row.
        click(editor, R.id.action_save);
        assertTrue(dialogTexts().contains("请输入用户名"));
        assertTrue(LitePal.where("id>?", "0").find(PasswordModel.class).isEmpty());

        type(editor, R.id.et_account, "alice");
        type(editor, R.id.et_password, "secret1");
        click(editor, R.id.action_save);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        PasswordModel saved = LitePal.where("id>?", "0").find(PasswordModel.class).get(0);
        // The saved row takes type1 from the outer pick and type2 and icon from the nested pick,
        // and the home count rises to 1 without restarting main.
        assertEquals(List.of("登录信息", "微信", "type_wechat", "alice", "secret1"),
                List.of(saved.getType1(), saved.getType2(), saved.getIcon(), saved.getAccount(), saved.getPassword()));
        assertEquals(1, homeCount(main, "登录信息"));
    }

    @Test
    public void passportChecksItsNumberBeforeTheName() {
        Activity main = startApp();
        Activity editor = newRecord(main, 8); // 护照
        assertTrue(editor instanceof PassportActivity);
        // The passport editor checks the number before the name, one tip per save press.
        click(editor, R.id.action_save);
        assertTrue(dialogTexts().contains("请输入护照号码"));
        type(editor, R.id.et_account, "E12345678");
        click(editor, R.id.action_save);
        assertTrue(dialogTexts().contains("请输入姓名"));
        type(editor, R.id.et_name, "王五");
        click(editor, R.id.action_save);
        assertEquals("护照", LitePal.where("account=?", "E12345678").find(PasswordModel.class).get(0).getType1());
    }

    @Test
    public void typeListSearchesEveryFieldOfItsRecords() {
        Activity main = startApp();
        bank("张三", "6222", "招商银行");
        PasswordModel salary = bank("李四", "6228", "农业银行");
        // Changing type2 on one record lets the search below show that type2 is searched too,
        // alongside the name, card and bank fields.
        salary.setType2("工资卡");
        salary.saveOrUpdate("id=?", String.valueOf(salary.getId()));
        clickItem(main.findViewById(R.id.recycler_home), 5); // 银行卡
        Activity list = next(main);
        assertTrue(list instanceof TypePasswordListActivity);
        RecyclerView records = list.findViewById(R.id.recycler_type_password);
        TypePasswordApdater adapter = (TypePasswordApdater) records.getAdapter();
        assertEquals(2, adapter.getItemCount());

        EditText search = list.findViewById(R.id.et_search);
        // Enter on an empty field shows the keyword tip instead of searching.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(dialogTexts().contains("请输入关键字"));
        search.setText("农业");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Searching by bank name, then card number, then the type2 text each narrows to the
        // matching record; results arrive asynchronously, hence waitFor.
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("李四", adapter.getItem(0).getName());
        search.setText("6222");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> adapter.getItem(0).getName().equals("张三"));
        search.setText("工资卡");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> adapter.getItem(0).getName().equals("李四"));
        search.setText("不存在");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A search with no match shows the no-data tip and leaves the previous single result
        // listed.
        waitFor(() -> dialogTexts().contains("未搜索到数据"));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void aSavedRecordIsEditedInPlaceAndDeleted() {
        Activity main = startApp();
        PasswordModel model = bank("张三", "6222", "招商银行");
        clickItem(main.findViewById(R.id.recycler_home), 5);
        Activity list = next(main);
        clickItem(list.findViewById(R.id.recycler_type_password), 0);
        Activity editor = next(list);
        assertTrue(editor instanceof BankActivity);
        // An opened record starts read-only, with fields disabled and delete hidden until the save
        // button, acting as edit, is pressed.
        assertFalse(editor.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, editor.findViewById(R.id.qib_delete).getVisibility());

        click(editor, R.id.action_save); // 编辑
        assertTrue(editor.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.qib_delete).getVisibility());
        type(editor, R.id.et_name, "张三丰");
        // The second press saves in place: still one row, now with the new name.
        click(editor, R.id.action_save); // 完成
        List<PasswordModel> rows = LitePal.where("id>?", "0").find(PasswordModel.class);
        assertEquals(1, rows.size());
        assertEquals("张三丰", rows.get(0).getName());

        clickItem(list.findViewById(R.id.recycler_type_password), 0);
        Activity again = next(list);
        // The reopened record is read-only again, so edit must be pressed before the delete button
        // shows.
        click(again, R.id.action_save);
        click(again, R.id.qib_delete);
        assertTrue(dialogTexts().contains("确定删除?"));
        // Confirming in the dialog removes the row by id and closes the editor.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNull(LitePal.find(PasswordModel.class, model.getId()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFavouriteShowsInTheCollectionTab() {
        Activity main = startApp();
        RecyclerView collection = main.findViewById(R.id.recycler_collection);
        assertEquals(0, ((TypePasswordApdater) collection.getAdapter()).getData().size());
        // The collection tab starts empty and shows its empty-state text.
        assertTrue(texts(collection).contains("暂无收藏"));

        Activity editor = newRecord(main, 0); // 密码
        type(editor, R.id.et_account, "bob");
        type(editor, R.id.et_password, "pw123456");
        // Marking the record as a favourite before saving makes it appear in the collection
        // adapter straight away, without restarting main.
        click(editor, R.id.qib_collection);
        click(editor, R.id.action_save);
        TypePasswordApdater favourites = (TypePasswordApdater) collection.getAdapter();
        assertEquals(1, favourites.getData().size());
        assertEquals("bob", favourites.getData().get(0).getAccount());
    }
}
