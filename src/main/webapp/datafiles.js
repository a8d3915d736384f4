// Called by the HTML of FileString.getHTML and FileString.getFileList.

// Opens a data file of the Top whose id is owner; the page checks the rights and the file.
function checkFB(fileName, title, owner) {
  window.open('openfile.jsp?name=' + encodeURIComponent(fileName) + '&title=' + encodeURIComponent(title)
      + '&owner=' + encodeURIComponent(owner));
}

// Takes a listed file off the form, so that saving the form removes it; the button does not submit.
function deleteFile(spanId) {
  var span = document.getElementById(spanId);
  span.parentNode.removeChild(span);
  return false;
}
