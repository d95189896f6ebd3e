/*
 * Holds the home screen's card data in one shared instance, kept both as raw V3 wrap cards and as
 * V2 cards converted from them, and builds the fixed to-do and care entry lists that the home
 * screen shows. setHomeCardsV3 stores the V3 list and rebuilds the V2 list through the static
 * converters, so both stay in step when callers go through it. getAllAgendaDatas and
 * getAllCareDatas fill a fixed set of types from server entries through findAgenda, and use
 * zero-count entries for any type that is absent. notHaveEmployee reads the stored V3 cards, so it
 * only gives a meaningful answer after setHomeCardsV3 has been called.
 */
package ehr.qrscan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.entity.HomeWrapCard;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.entity.HomeCard;

import java.util.ArrayList;
import java.util.List;

import app.helper.ListUtils;
import component.AppComponentHolder;
import com.google.gson.JsonElement;
/**
 * Function: 首页的卡片由于需要兼容版本，所以又加了一层逻辑
 */
public class HomeCardManager {
    public static HomeCardManager instance;
    /**
     * 首页的卡片信息
     */
    public final List<HomeCard> homeCards = new ArrayList<>();
    /**
     * 首页的卡片信息，V3接口的数据源
     */
    public List<HomeWrapCard> homeCardsV3 = new ArrayList<>();


    /**
     * Looks up the server entry for one type, or falls back to a new entry with the given title, a
     * count of 0 and that type. The contains check relies on HomePartAgenda's own equals, and the
     * loop then matches on type alone, returning the first entry whose type is equal. For example,
     * if the datas list holds {birthday, 3}, the type "birthday" returns that entry, while
     * "anniversary" returns a new entry with the title, a count of 0 and type "anniversary".
     */
    private HomePartAgenda findAgenda(List<HomePartAgenda> agendas, String title, String type) {
        HomePartAgenda homePartAgenda = new HomePartAgenda(title, 0, type);
        if (ListUtils.listOk(agendas) && agendas.contains(homePartAgenda)) {
            for (HomePartAgenda agenda : agendas) {
                if (agenda.getType().equals(type)) {
                    return agenda;
                }
            }
        }
        return homePartAgenda;
    }

    public static HomeCardManager getInstance() {
        // Double-checked locking means the lock is only taken while no instance exists yet; the
        // inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (instance == null) {
            synchronized (HomeCardManager.class) {
                if (instance == null) {
                    instance = new HomeCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * V3接口的WrapCard转换为V2版本的卡片数据
     */
    public static HomeCard homeCardV3ToV2(HomeWrapCard homeWrapCard) {
        HomeCard homeCard = new HomeCard();

        // The card payload goes through the app component's Gson into a JsonElement tree, so the
        // V2 card carries the same content in JSON form rather than as the V3 object.
        JsonElement objTree = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJsonTree(homeWrapCard.getObj());

        homeCard.setHide(homeWrapCard.isIs_hide());
        homeCard.setObj(objTree);
        homeCard.setTitle(homeWrapCard.getTitle());
        homeCard.setType(homeWrapCard.getType());
        return homeCard;
    }

    public static List<HomeCard> homeCardsV3ToV2(List<HomeWrapCard> homeWrapCards) {
        // Always returns a new list, which is empty when ListUtils.listOk rejects the input; each
        // wrap card maps to exactly one V2 card in the same order.
        List<HomeCard> homeCards = new ArrayList<>();

        if (ListUtils.listOk(homeWrapCards)) {
            for (HomeWrapCard homeWrapCard : homeWrapCards) {
                homeCards.add(homeCardV3ToV2(homeWrapCard));
            }
        }
        return homeCards;
    }

    /**
     * 获取所有的待办事项
     */
    @NonNull
    public List<HomePartAgenda> getAllAgendaDatas(@Nullable List<HomePartAgenda> datas) {
        // Always returns nine entries in this fixed order, whatever the input holds; types missing
        // from datas appear with a count of 0, and server entries with types not listed here are
        // dropped.
        List<HomePartAgenda> all = new ArrayList<>();
        all.add(findAgenda(datas, "待入职", "will_enter"));
        all.add(findAgenda(datas, "待转正", "will_format"));
        all.add(findAgenda(datas, "待离职", "will_leave"));
        all.add(findAgenda(datas, "合同即将到期", "contract_expire"));
        all.add(findAgenda(datas, "合同未签订", "contract_not_signed"));
        all.add(findAgenda(datas, "档案更新", "staff_annex_renew"));
        all.add(findAgenda(datas, "已延期", "delay_td"));
        all.add(findAgenda(datas, "即将退休", "will_retired"));
        all.add(findAgenda(datas, "实习即将到期", "intern_expiring"));
        return all;
    }

    /**
     * 获取所有的关怀
     */
    @NonNull
    public List<HomePartAgenda> getAllCareDatas(@Nullable List<HomePartAgenda> datas) {
        // Always returns two entries, birthday first and anniversary second, using zero-count
        // entries when the server sent neither.
        List<HomePartAgenda> all = new ArrayList<>();
        all.add(findAgenda(datas, "生日", "birthday"));
        all.add(findAgenda(datas, "入职周年", "anniversary"));
        return all;
    }

    /**
     * 获取首页的卡片信息
     */
    public List<HomeCard> getHomeCards() {
        return homeCards;
    }

    /**
     * 获取首页V3版本的原始卡片数据
     */
    public List<HomeWrapCard> getHomeCardsV3() {
        return homeCardsV3;
    }

    /**
     * 首页推送功能
     * 推送类型(type):待入职(will_enter)、待转正(will_format)、待离职(will_leave)、
     * 生日(birthday)、入职周年(anniversary)、
     * 合同即将到期(contract_expire)、
     * 合同未续签(contract_not_renewal)、合同未签订(contract_not_signed)、交接档案更新(staff_annex_renew)、
     * 已延期(delay_td)、即将退休(will_retired)、实习即将到期(intern_expiring)
     */
    public int itemTypeConvertStartType(String homePartAgenda_type) {
        // Any string not listed below, including null, keeps -1; because the comparisons call
        // equals on the literal, a null argument does not throw.
        int type = -1;//-1既不是生日 也不是关怀
        if ("will_enter".equals(homePartAgenda_type)) {
            //待入职
            type = 0;
        } else if ("will_format".equals(homePartAgenda_type)) {
            //待转正
            type = 1;
        } else if ("will_leave".equals(homePartAgenda_type)) {
            //待离职
            type = 3;
        } else if ("contract_expire".equals(homePartAgenda_type)) {
            //合同即将到期
            type = 2;
        } else if ("contract_not_renewal".equals(homePartAgenda_type)) {
            //合同未续签
            type = 4;
        } else if ("contract_not_signed".equals(homePartAgenda_type)) {
            //合同未签订
            type = 5;
        } else if ("staff_annex_renew".equals(homePartAgenda_type)) {
            //档案交接更新
            type = 6;
        } else if ("delay_td".equals(homePartAgenda_type)) {
            //已延期
            type = 7;
        } else if ("birthday".equals(homePartAgenda_type)) {
            //生日
            type = 8;
        } else if ("anniversary".equals(homePartAgenda_type)) {
            //入职周年
            type = 11;
        } else if ("will_retired".equals(homePartAgenda_type)) {
            //即将退休
            type = 12;
        } else if ("intern_expiring".equals(homePartAgenda_type)) {
            //实习即将到期
            type = 13;
        }
        return type;
    }

    /**
     * 无员工（小于2个）提示
     */
    public boolean notHaveEmployee() {
        return notHaveEmployee(2);
    }

    public void setHomeCards(List<HomeCard> partAgenda) {
        // Clears and refills the same list object rather than replacing it, so any caller still
        // holding the result of getHomeCards sees the new contents.
        homeCards.clear();
        homeCards.addAll(partAgenda);
    }

    public void setHomeCardsV3(List<HomeWrapCard> homeCardsV3) {
        // The previously stored V3 list object is emptied before the field is pointed at the
        // caller's list, so anyone still holding the old list sees it become empty.
        this.homeCardsV3.clear();
        this.homeCardsV3 = homeCardsV3;
        //同时转换为V2版本的卡片数据
        this.homeCards.clear();
        // The V2 list is rebuilt from the new V3 list, so getHomeCards reflects what this call
        // supplied.
        this.homeCards.addAll(homeCardsV3ToV2(this.homeCardsV3));

    }

    /**
     * 无员工（小于maxNum个）提示
     */
    public boolean notHaveEmployee(int maxNum) {
        // Only wrap cards of type "staff_roster" with a non-empty item list are examined, and the
        // first item with type "2" on such a card decides the answer. With a count of 1 and a
        // maxNum of 2, it returns true. If no card or item matches, it returns false.
        for (HomeWrapCard homeWrapCard : homeCardsV3) {

            if (!"staff_roster".equals(homeWrapCard.getType())) {
                continue;
            }

            if (!ListUtils.listOk(homeWrapCard.getObj().getList())) {
                continue;
            }

            List<HomePartAgenda> homePartAgendas = new ArrayList<>();

            for (HomeWrapCardItem homeWrapCardItem : homeWrapCard.getObj().getList()) {

                homePartAgendas.add(new HomePartAgenda(homeWrapCardItem.getTitle(), homeWrapCardItem.getNum(), homeWrapCardItem.getType()));

            }

            //有数据 迭代 查找判断内容
            if (!ListUtils.listOk(homePartAgendas)) {
                continue;
            }
            for (HomePartAgenda agenda : homePartAgendas) {
                if ("2".equals(agenda.getType())) {
                    return agenda.getNum() < maxNum;
                }
            }
        }
        return false;
    }
}
