/*
 * The article page of NewsDetailTemplateActivity (001.html and 002.html). The app calls setBody once
 * the page has loaded; the article comes from java.getBody() and every tap goes back to the app
 * through the "java" bridge. The other global functions here are the ones the app calls later.
 */
var article = null;

function el(id) {
    return document.getElementById(id);
}

function add(parent, tag, text, onclick) {
    var node = document.createElement(tag);
    if (text != null) {
        node.textContent = text;
    }
    if (onclick) {
        node.onclick = onclick;
        node.className = 'action';
    }
    parent.appendChild(node);
    return node;
}

function setBody(html, color) {
    article = JSON.parse(java.getBody());
    document.title = article.title;
    el('title').textContent = article.title;
    el('info').textContent = [article.source, article.publishTime].join('  ');
    if (article.authorId) {
        add(el('info'), 'span', '  ' + article.reporter, function () { java.clickAuthor(String(article.authorId)); }).id = 'author';
    }
    el('text').innerHTML = html || article.text;
    if (el('banner') && article.imgUrl) {
        el('banner').src = article.imgUrl;
        el('banner').onclick = function () { java.onClickImage('', article.imgUrl, '0'); };
    }
    var images = el('text').getElementsByTagName('img');
    var urls = [];
    for (var i = 0; i < images.length; i++) {
        urls.push(images[i].src);
    }
    for (var j = 0; j < images.length; j++) {
        (function (index) {
            images[index].onclick = function () { java.onClickImage(JSON.stringify(urls), urls[index], String(index)); };
        })(j);
    }
    var videos = el('text').getElementsByTagName('video');
    for (var k = 0; k < videos.length; k++) {
        (function (video) {
            video.onclick = function () { java.onClickVideo(video.currentSrc || video.src); };
        })(videos[k]);
    }
    var links = el('text').querySelectorAll('a[data-content-id]');
    for (var l = 0; l < links.length; l++) {
        (function (a) {
            a.onclick = function () {
                java.onClickContentLink(a.getAttribute('data-content-id'), a.getAttribute('data-id'), a.getAttribute('data-type'));
                return false;
            };
        })(links[l]);
    }
    var buttons = document.querySelectorAll('.action, button');
    for (var b = 0; b < buttons.length; b++) {
        buttons[b].style.color = color;
    }
    showMedia();
    showVote();
    showAds();
    showComments();
    showRelated();
    el('top').textContent = '赞 ' + article.topCount;
}

function showMedia() {
    var media = article.channelJson;
    if (!media || !media.name) {
        return;
    }
    var box = el('media');
    add(box, 'span', media.name, function () { java.onClickWeMediaDetail(); });
    add(box, 'button', '关注', function () { java.subscribeWeMedia(); }).id = 'follow';
}

function showVote() {
    var vote = article.vote;
    if (!vote) {
        return;
    }
    var box = el('vote');
    add(box, 'h3', vote.title);
    for (var i = 0; i < vote.list.length; i++) {
        (function (option) {
            add(box, 'button', option.title, function () { java.submitVote(String(option.id)); }).id = 'option' + option.id;
        })(vote.list[i]);
    }
    var last = java.getVoteResult();
    if (last) {
        setVoteResult(last);
    } else if (vote.voted) {
        setVoteResult(JSON.stringify(vote.list));
    }
}

function showAds() {
    var ads = article.ads || [];
    for (var i = 0; i < ads.length; i++) {
        (function (ad) {
            add(el('ads'), 'p', ad.title, function () { java.onClickAd(String(ad.adId)); });
        })(ads[i]);
    }
}

function showComments() {
    var box = el('comments');
    var comments = article.commentList || [];
    for (var i = 0; i < comments.length; i++) {
        (function (c) {
            var item = add(box, 'div');
            item.id = 'comment' + c.id;
            add(item, 'b', c.memberName);
            add(item, 'p', c.comment);
            add(item, 'span', '赞 ' + c.topCount, function () { java.onClickTopComment(c.id); }).className = 'action top';
            add(item, 'span', '回复', function () { java.onClickReplyComment(c.id); });
            if (c.replyIds) {
                add(item, 'span', '查看回复', function () { java.onClickMoreCommentReply(c.id, c.replyIds); });
            }
            add(item, 'div').className = 'replies';
        })(comments[i]);
    }
    add(box, 'p', '查看全部 ' + article.commentCount + ' 条评论', function () { java.onClickMoreComment(); });
}

function showRelated() {
    var related = article.relatedList || [];
    for (var i = 0; i < related.length; i++) {
        (function (r) {
            add(el('related'), 'p', r.title, function () { java.onClickRelatedContent(String(r.id)); });
        })(related[i]);
    }
}

function setVoteResult(json) {
    var list = JSON.parse(json);
    var total = 0;
    for (var i = 0; i < list.length; i++) {
        total += list[i].count;
    }
    for (var j = 0; j < list.length; j++) {
        var button = el('option' + list[j].id);
        if (button) {
            button.textContent = list[j].title + '  ' + list[j].count + '票 ' + (total ? Math.round(list[j].count * 100 / total) : 0) + '%';
            button.disabled = true;
        }
    }
}

function setMoreCommentReply(commentId, json) {
    var box = el('comment' + commentId).getElementsByClassName('replies')[0];
    box.innerHTML = '';
    var list = JSON.parse(json).data.list;
    for (var i = 0; i < list.length; i++) {
        add(box, 'p', list[i].memberName + '：' + list[i].comment);
    }
}

function setCommentTop(commentId, topCount) {
    el('comment' + commentId).getElementsByClassName('top')[0].textContent = '赞 ' + topCount;
}

function setTop(topCount) {
    el('top').textContent = '赞 ' + topCount;
}

function changedToTop() {
    el('top').disabled = true;
}

function changeWeMediaStatus(status) {
    el('follow').textContent = status == 1 ? '已关注' : '关注';
}

function showOpenSubscribeTip() {
    el('pushTip').style.display = 'block';
}

function hideOpenSubscribeTip() {
    el('pushTip').style.display = 'none';
}

function stopMedia() {
    var media = document.querySelectorAll('audio, video');
    for (var i = 0; i < media.length; i++) {
        media[i].pause();
    }
}
